package com.parse;

import org.json.JSONObject;

import java.util.Map;

final class cs implements e {
    final bv a; // package-private

    private final ac b;

    private final Map c;

    private final b_2 d;

    cs(bv registry, ac channels, Map channelMap, b_2 callback) {
        this.a = registry;
        this.b = channels;
        this.c = channelMap;
        this.d = callback;
    }

    @Override
    public final Object a(fj task) {
        fj current = (fj) task;
        // A null result skips both the registry update and the callback, so the callback runs only
        // once a JSON result exists.
        if (current.d() != null) {
            this.a.a(
                    this.b.c,
                    (JSONObject) current.d(),
                    this.c
            );
            this.d.a(Boolean.valueOf(true));
        }

        return null;
    }
}
