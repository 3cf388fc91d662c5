package com.parse;

import android.app.Service;

import org.json.JSONObject;

final class RoutePushCallback extends ParseCallback {
    private final Service a;

    private final JSONObject b;

    RoutePushCallback(Service service, JSONObject payload) {
        this.a = service;
        this.b = payload;
    }

    @Override
    final void a(Object value, ParseException error) {
        Boolean flag = (Boolean) value;
        // Acts only on a non-null true value and ignores the error argument; PushRouter.e runs
        // before routePush receives the payload.
        if (flag != null && ((Boolean) flag).booleanValue()) {
            PushRouter.e(this.a);
            PushRouter.routePush(
                    this.a,
                    this.b
            );
        }

    }
}
