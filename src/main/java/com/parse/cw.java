package com.parse;

import android.content.Context;
import android.content.Intent;

import java.util.List;

final class cw extends SaveCallback {
    private final Context a;

    private final ParseInstallation b;

    cw(Context context, ParseInstallation installation) {
        this.a = context;
        this.b = installation;
    }

    @Override
    public final void done(ParseException error) {
        // A failed save changes nothing except the log entry.
        if (error != null) {
            Parse.logE("com.parse.ParsePushRouter", "Failed to save installation eventually", error);
        } else {
            cv.b(this.a);
            // The clear and refill share the cv.class lock with CheckSubscriptionTask, so holders of that
            // lock never see a half-built channel list.
            synchronized (cv.class) {
                cv.c.clear();
                List channels = (List) this.b.get("channels");
                cv.c.addAll(channels);
            }

            if (!cv.a(this.a)) {
                Parse.logI("com.parse.ParsePushRouter", "Shutting down push service. No remaining channels");
                this.a.stopService(new Intent(this.a, PushService.class));
            }

            (new cx(this, this.a)).execute(new Void[0]);
        }
    }
}
