/*
 * Save callback for an installation. On error it only logs. On success it does the following in
 * order: calls PushRouter.b, rebuilds the router's channel list from the installation's
 * "channels", and stops PushService when hasChannels reports none. It then starts cx in the
 * background, which calls PushRouter.e with the same context.
 */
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
        // On error the cached channel list and the service are left as they were.
        if (error != null) {
            Parse.logE("com.parse.ParsePushRouter", "Failed to save installation eventually", error);
        } else {
            PushRouter.b(this.a);
            // The clear and refill share the PushRouter.class lock with CheckSubscriptionTask, so
            // holders of that lock never see a half-built channel list.
            synchronized (PushRouter.class) {
                PushRouter.channels.clear();
                List channels = (List) this.b.get("channels");
                PushRouter.channels.addAll(channels);
            }

            if (!PushRouter.hasChannels(this.a)) {
                Parse.logI("com.parse.ParsePushRouter", "Shutting down push service. No remaining channels");
                // Stopping the service does not skip the background cx step that follows, so it
                // still runs.
                this.a.stopService(new Intent(this.a, PushService.class));
            }

            (new cx(this, this.a)).execute(new Void[0]);
        }
    }
}
