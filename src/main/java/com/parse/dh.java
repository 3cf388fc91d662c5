package com.parse;

final class dh implements do_ {
    final ParseQuery a; // package-private

    dh(ParseQuery query) {
        this.a = query;
    }

    @Override
    public final fj a() {
        // Runs di, which calls the query's f(), through fj.a with ac.a_3.
        return fj.a(new di(this), ac.a_3);
    }

    @Override
    public final fj a(boolean useCache) {
        return ParseQuery.access$1100(this.a, useCache);
    }
}
