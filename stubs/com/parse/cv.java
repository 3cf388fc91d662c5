// Part of the Parse stand-in, compile-only: the push channels that the project's own cw, cx, RoutePushCallback and
// CheckSubscriptionTask use. The stand-in has no push service: the channel list is kept, the service calls do nothing.
package com.parse;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class cv {
    static final List c = new ArrayList(); // changed under the cv.class lock

    private cv() {
    }

    static boolean a(Context context) {
        synchronized (cv.class) {
            return !c.isEmpty();
        }
    }

    static Boolean isSubscribed(String channel) {
        synchronized (cv.class) {
            return c.contains(channel);
        }
    }

    static void b(Context context) {
    }

    static void e(Context context) {
    }

    static void a(Context context, JSONObject payload) {
    }
}
