package com.parse;

import bolts.Task;

final class dh implements do_ {
    final ParseQuery a; // package-private

    dh(ParseQuery query) {
        this.a = query;
    }

    @Override
    public final Task a() {
        // Runs di, which calls the query's f(), through Task.call with ac.a_3.
        return Task.call(new di(this), ac.a_3);
    }

    @Override
    public final Task a(boolean useCache) {
        return ParseQuery.access$1100(this.a, useCache);
    }
}
