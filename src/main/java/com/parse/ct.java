/*
 * Continuation that calls a(5) on the object returned by c.a() when the shared Capture holds true,
 * and returns the incoming task unchanged.
 */
package com.parse;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

final class ct implements Continuation {
    final ParseObject a; // package-private

    private final Capture b;

    private final al c;

    ct(ParseObject registry, Capture flagSupplier, al pushService) {
        this.a = registry;
        this.b = flagSupplier;
        this.c = pushService;
    }

    @Override
    public final Object then(Task current) {
        // The cast unboxes the Capture's value, so it must hold a non-null Boolean here.
        if ((Boolean) this.b.get()) {
            this.c.a().a(5);
        }

        return current;
    }
}
