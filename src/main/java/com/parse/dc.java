package com.parse;

final class dc implements e {
    final ParseQuery a; // package-private

    dc(ParseQuery parseQuery) {
        this.a = parseQuery;
    }

    private fj b(fj task) {
        ParseQuery query = this.a;
        // Both query calls run under the query's m lock; the task is returned unchanged.
        synchronized (query.m) {
            ParseQuery.access$1900(this.a);
            ParseQuery.access$2000(this.a);
        }

        return task;
    }

    @Override
    public final Object a(fj task) {
        return this.b((fj) task);
    }

}
