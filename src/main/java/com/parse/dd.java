package com.parse;

import bolts.Task;

import java.util.concurrent.Callable;

final class dd implements Callable {
    private final ParseCallback c;
    final ParseQuery a; // package-private
    private final dn b;

    dd(ParseQuery parseQuery, dn fetcher, ParseCallback callback) {
        this.a = parseQuery;
        this.b = fetcher;
        this.c = callback;
    }

    @Override
    public final Object call() {
        // Under CACHE_THEN_NETWORK the cache-only result goes to the callback, then a network fetch
        // continues; other policies fetch once.
        return a.q == ParseQuery.CachePolicy.CACHE_THEN_NETWORK
                ? Parse
                .deliverResult((Task) this.b.a(ParseQuery.CachePolicy.CACHE_ONLY), this.c)
                .continueWithTask(new de(this, this.b))
                : this.b.a(this.a.q);
    }
}
