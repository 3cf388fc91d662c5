// Stand-in for the Parse SDK's entry point. The stand-in keeps its objects in a process-wide in-memory
// store (ParseStore) that needs no set-up, so the application id and client key are not used. It also
// holds the log of the project's own cw, CheckSubscriptionTask, PushRouteFactory and dd, and the hand-over of a
// task's result to a callback.
package com.parse;

import android.content.Context;
import android.util.Log;

import bolts.Task;

public final class Parse {
    private Parse() {
    }

    public static void initialize(Context context, String applicationId, String clientKey) {
    }

    static void logE(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    static void logI(String tag, String message) {
        Log.i(tag, message);
    }

    static void logV(String tag, String message) {
        Log.v(tag, message);
    }

    static void logE(String tag, String message) {
        Log.e(tag, message);
    }

    static Task deliverResult(Task task, ParseCallback callback) {
        if (callback != null) {
            callback.a(task.getResult(), task.getError() instanceof ParseException ? (ParseException) task.getError() : null);
        }
        return task;
    }
}
