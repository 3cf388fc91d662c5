package com.parse;

interface do_<T> {
    /**
     * dg falls back through a(); db calls a(true).
     */
    fj<T> a();

    fj<T> a(boolean shouldCache);
}
