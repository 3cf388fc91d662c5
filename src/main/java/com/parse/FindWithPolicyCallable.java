/*
 * Callable that calls the held query's a method with that query's own q cache policy and returns
 * the result.
 */
package com.parse;

import java.util.concurrent.Callable;

final class FindWithPolicyCallable implements Callable {
    final ParseQuery a; // package-private

    FindWithPolicyCallable(ParseQuery parseQuery) {
        this.a = parseQuery;
    }

    @Override
    public final Object call() {
        return this.a.a(this.a.q);
    }
}
