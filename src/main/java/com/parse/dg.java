/*
 * Continuation that calls b.a() only when the task failed with a ParseException whose code is
 * CONNECTION_FAILED. Any other outcome, including other errors, returns the task as it is.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

final class dg implements Continuation {
    // package-private
    final ParseQuery a;

    private final do_ b;

    dg(ParseQuery query, do_ fallback) {
        this.a = query;
        this.b = fallback;
    }

    @Override
    public final Object then(Task current) {
        return current.isFaulted()
                && current.getError() instanceof ParseException
                && ((ParseException) current.getError()).getCode() == ParseException.CONNECTION_FAILED
                ? this.b.a()
                : current;
    }

}
