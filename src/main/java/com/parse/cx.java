package com.parse;

import android.content.Context;

/**
 * Task body that calls PushRouter.e with the stored context and returns null.
 */
final class cx extends BackgroundTask {
    final cw a; // package-private

    private final Context b;

    cx(cw parent, Context context) {
        super(null);
        this.a = parent;
        this.b = context;
    }

    @Override
    public final Object a() {
        PushRouter.e(this.b);
        return null;
    }
}
