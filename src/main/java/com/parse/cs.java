/*
 * Continuation run on a finished task. When the task has a result, that result is cast to
 * JSONObject and merged into the held ParseObject through mergeAfterSave, together with b's c
 * field and the stored map. The shared Capture is then set to true.
 */
package com.parse;

import bolts.Capture;
import bolts.Continuation;
import bolts.Task;

import org.json.JSONObject;

import java.util.Map;

final class cs implements Continuation {
    final ParseObject a; // package-private

    private final ac b;

    private final Map c;

    private final Capture d;

    cs(ParseObject registry, ac channels, Map channelMap, Capture callback) {
        this.a = registry;
        this.b = channels;
        this.c = channelMap;
        this.d = callback;
    }

    @Override
    public final Object then(Task current) {
        // A null result skips both the merge and the Capture update, so the Capture keeps its
        // earlier value.
        if (current.getResult() != null) {
            this.a.mergeAfterSave(
                    this.b.c,
                    (JSONObject) current.getResult(),
                    this.c
            );
            this.d.set(true);
        }

        // Returns null for every outcome, so the incoming task is not passed on.
        return null;
    }
}
