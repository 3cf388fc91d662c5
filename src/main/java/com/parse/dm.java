package com.parse;

import bolts.Continuation;
import bolts.Task;

import org.json.JSONObject;

final class dm implements Continuation {
    final dl a; // package-private

    dm(dl parent) {
        this.a = parent;
    }

    @Override
    public final Object then(Task current) {
        // k is stamped before convertFindResponse converts the JSON result.
        a.a.k = System.nanoTime();
        return ParseQuery.convertFindResponse(a.a, (JSONObject) current.getResult());
    }
}
