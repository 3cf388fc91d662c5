// Part of the Parse stand-in, compile-only: the log of the project's own cw, cz, da and dd, and the hand-over of
// a task's result to a callback.
package com.parse;

import android.util.Log;

import bolts.Task;

final class n {
    private n() {
    }

    static void a(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    static void b(String tag, String message) {
        Log.i(tag, message);
    }

    static void c(String tag, String message) {
        Log.v(tag, message);
    }

    static void e(String tag, String message) {
        Log.e(tag, message);
    }

    static Task a(Task task, aa callback) {
        if (callback != null) {
            callback.a(task.getResult(), task.getError() instanceof ParseException ? (ParseException) task.getError() : null);
        }
        return task;
    }
}
