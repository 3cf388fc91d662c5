// Part of the Parse stand-in, compile-only: the push service that the project's own cw stops. Nothing starts it.
package com.parse;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
