package com.parse;

import bolts.Continuation;
import bolts.Task;

final class dc implements Continuation {
    final ParseQuery a; // package-private

    dc(ParseQuery parseQuery) {
        this.a = parseQuery;
    }

    private Task b(Task task) {
        ParseQuery query = this.a;
        // Both query calls run under the query's m lock; the task is returned unchanged.
        synchronized (query.m) {
            ParseQuery.access$1900(this.a);
            ParseQuery.access$2000(this.a);
        }

        return task;
    }

    @Override
    public final Object then(Task task) {
        return this.b(task);
    }

}
