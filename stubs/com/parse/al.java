// Part of the Parse stand-in, compile-only: the push service that the project's own ct calls (a().a(5)). The
// stand-in has no push service, so the call does nothing.
package com.parse;

final class al {
    al a() {
        return this;
    }

    void a(int id) {
    }
}
