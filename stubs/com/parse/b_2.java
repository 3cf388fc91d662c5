// Part of the Parse stand-in, compile-only: a value holder that the project's own cs sets and ct reads.
package com.parse;

final class b_2 {
    private volatile Object value;

    void a(Object value) {
        this.value = value;
    }

    Object a() {
        return value;
    }
}
