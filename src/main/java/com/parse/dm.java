package com.parse;

import org.json.JSONObject;

final class dm implements e {
    final dl a; // package-private

    dm(dl parent) {
        this.a = parent;
    }

    @Override
    public final Object a(fj task) {
        fj current = (fj) task;
        // k is stamped before access$1300 converts the JSON result.
        a.a.k = System.nanoTime();
        return ParseQuery.access$1300(a.a, (JSONObject) current.d());
    }
}
