package com.parse;

import java.util.concurrent.Callable;

final class ClearCacheCallable implements Callable {

    final ParseQuery a; // package-private

    private final boolean b;

    ClearCacheCallable(ParseQuery parseQuery, boolean clearCache) {
        this.a = parseQuery;
        this.b = clearCache;
    }

    @Override
    public final Object call() {
        // The command's clearCache() runs only when constructed with true; the result is always null.
        if (this.b) {
            a.command.clearCache();
        }

        return (Object) null;
    }
}
