// Part of the Parse stand-in, compile-only: the task type of the project's own com.parse files (a result or an
// error, never cancelled). Tasks run at once on the executor they are given.
package com.parse;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

final class fj<T> {
    private volatile Object result;
    private volatile Exception error;

    static <T> fj<T> a(T result) {
        fj<T> task = new fj<T>();
        task.result = result;
        return task;
    }

    static fj a(final Callable callable, Executor executor) {
        final fj task = new fj();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.result = callable.call();
                } catch (Exception e) {
                    task.error = e;
                }
            }
        });
        return task;
    }

    boolean b() {
        return false;
    }

    boolean c() {
        return error != null;
    }

    Object d() {
        return result;
    }

    Exception e() {
        return error;
    }

    // The continuation gives the next task.
    fj b(e next) {
        return (fj) next.a(this);
    }

    // The continuation gives the next result; an error passes through.
    fj c(e next) {
        return c() ? this : a(next.a(this));
    }
}
