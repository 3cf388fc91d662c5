// Stand-in for the Parse SDK's entry point. The stand-in keeps its objects in a process-wide in-memory
// store (ParseStore) that needs no set-up, so the application id and client key are not used.
package com.parse;

import android.content.Context;

public final class Parse {
    private Parse() {
    }

    public static void initialize(Context context, String applicationId, String clientKey) {
    }
}
