/*
 * Callable that returns the result of the held dh's query f() call, letting any ParseException
 * propagate.
 */
package com.parse;

import java.util.concurrent.Callable;

final class FindFromCacheCallable implements Callable {
    // package-private
    final dh a;

    FindFromCacheCallable(dh parent) {
        this.a = parent;
    }

    @Override
    public final Object call() throws ParseException {
        return this.a.a.f();
    }
}
