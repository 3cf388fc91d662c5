/*
 * Continuation that returns b.a(true) when the task failed with a ParseException. Successes and
 * failures of any other exception type are returned unchanged.
 */
package com.parse;

import bolts.Continuation;
import bolts.Task;

final class db implements Continuation {
    // package-private
    final ParseQuery a;

    private final do_ b;

    db(ParseQuery query, do_ fallback) {
        this.a = query;
        this.b = fallback;
    }

    @Override
    public final Object then(Task current) {
        return !current.isFaulted() || !(current.getError() instanceof ParseException)
                ? current
                : this.b.a(true);
    }
}
