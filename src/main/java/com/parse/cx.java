package com.parse;

import android.content.Context;

/**
 * Task body that calls cv.e with the stored context and returns null.
 */
final class cx extends a_2 {
    final cw a; // package-private

    private final Context b;

    cx(cw parent, Context context) {
        super(null);
        this.a = parent;
        this.b = context;
    }

    @Override
    public final Object a() {
        cv.e(this.b);
        return null;
    }
}
