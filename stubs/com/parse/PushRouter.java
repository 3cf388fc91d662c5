// Part of the Parse stand-in, compile-only: the push channels that the project's own cw, cx, RoutePushCallback and
// CheckSubscriptionTask use. The stand-in has no push service: the channel list is kept, the service calls do nothing.
package com.parse;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class PushRouter {
    static final List channels = new ArrayList(); // changed under the PushRouter.class lock

    private PushRouter() {
    }

    static boolean hasChannels(Context context) {
        synchronized (PushRouter.class) {
            return !channels.isEmpty();
        }
    }

    static Boolean isSubscribed(String channel) {
        synchronized (PushRouter.class) {
            return channels.contains(channel);
        }
    }

    static void b(Context context) {
    }

    static void e(Context context) {
    }

    static void routePush(Context context, JSONObject payload) {
    }
}
