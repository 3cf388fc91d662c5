// Part of the Parse stand-in, compile-only: the background task of the project's own cx and CheckSubscriptionTask:
// execute runs a() on a new thread and hands its result or error to the callback, if there is one.
package com.parse;

abstract class BackgroundTask {
    private final ParseCallback callback;

    BackgroundTask(ParseCallback callback) {
        this.callback = callback;
    }

    abstract Object a() throws ParseException;

    final void execute(Void... params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                ParseException error = null;
                try {
                    result = a();
                } catch (ParseException e) {
                    error = e;
                }
                if (callback != null) {
                    callback.a(result, error);
                }
            }
        }).start();
    }
}
