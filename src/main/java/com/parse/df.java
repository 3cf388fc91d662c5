/*
 * Adapts the query's a(CachePolicy) method to the dn interface by forwarding the given policy.
 */
package com.parse;

final class df implements dn {
    final ParseQuery a; // package-private

    df(ParseQuery query) {
        this.a = query;
    }

    @Override
    public final Object a(ParseQuery.CachePolicy cachePolicy) {
        return this.a.a(cachePolicy);
    }

}
