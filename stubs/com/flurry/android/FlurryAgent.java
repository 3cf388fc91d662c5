// Stand-in for the Flurry analytics SDK: the app only starts and ends sessions; with no analytics here,
// both calls do nothing.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
