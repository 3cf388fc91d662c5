/*
 * Continuation that dd chains after the cache-only pass. Unless that task was cancelled, it runs
 * the fetcher again with the NETWORK_ONLY policy.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

final class de implements Continuation {

    final dd a; // package-private

    private final dn b;

    de(dd parent, dn fetcher) {
        this.a = parent;
        this.b = fetcher;
    }

    @Override
    public final Object then(Task current) {
        return current.isCancelled()
                ? current
                : this.b.a(ParseQuery.CachePolicy.NETWORK_ONLY);
    }

}
