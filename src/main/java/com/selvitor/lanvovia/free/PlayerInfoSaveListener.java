/*
 * Click listener for a player-info dialog. It copies the trimmed name and number from two text
 * fields onto the given Ball and closes the dialog. Empty fields are stored as empty strings, and
 * neither length nor content is checked here.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.selvitor.lanvovia.model.Ball;

final class PlayerInfoSaveListener implements View.OnClickListener {
    private final EditText nameInput;
    private final EditText numberInput;
    private final Ball ball;
    private final AlertDialog dialog;

    PlayerInfoSaveListener(EditText nameInput, EditText numberInput, Ball ball, AlertDialog dialog) {
        super();
        this.nameInput = nameInput;
        this.numberInput = numberInput;
        this.ball = ball;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        String name = nameInput.getText().toString().trim();
        String number = numberInput.getText().toString().trim();
        ball.setNumber(number);
        ball.setName(name);
        dialog.dismiss();
    }

}
