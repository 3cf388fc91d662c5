package com.parse;

import bolts.Task;

final class dh implements do_ {
    final ParseQuery a; // package-private

    dh(ParseQuery query) {
        this.a = query;
    }

    @Override
    public final Task a() {
        // Runs FindFromCacheCallable, which calls the query's f(), through Task.call with
        // ac.IMMEDIATE_EXECUTOR.
        return Task.call(new FindFromCacheCallable(this), ac.IMMEDIATE_EXECUTOR);
    }

    @Override
    public final Task a(boolean useCache) {
        return ParseQuery.findFromNetwork(this.a, useCache);
    }
}
