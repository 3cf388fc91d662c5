/*
 * Single-method interface that produces a result for a given cache policy.
 */
package com.parse;

interface dn<TResult> {
    TResult a(ParseQuery.CachePolicy cachePolicy);
}
