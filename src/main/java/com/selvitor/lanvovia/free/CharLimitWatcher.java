package com.selvitor.lanvovia.free;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.selvitor.lanvovia.model.Ball;

/**
 * Limits a text field to two characters, not counting spaces at either end. Longer input is
 * replaced by the ball's stored number.
 */
final class CharLimitWatcher implements TextWatcher {
    private final EditText textField;
    private final Ball ball;

    CharLimitWatcher(EditText textField, Ball ball) {
        super();
        this.textField = textField;
        this.ball = ball;
    }

    public final void afterTextChanged(Editable s) {
        if (textField.getText().toString().trim().length() > 2) {
            textField.setText(ball.getNumber());
            Toast.makeText(MainActivity.activityContext, "More than two characters", Toast.LENGTH_SHORT).show();
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
    }

}
