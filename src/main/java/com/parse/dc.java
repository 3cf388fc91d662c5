/*
 * Continuation that, for any outcome, marks the query not running and clears its current task
 * while holding the query's m lock. It then returns the task unchanged.
 */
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
        synchronized (query.m) {
            ParseQuery.markNotRunning(this.a);
            ParseQuery.clearCurrentTask(this.a);
        }

        return task;
    }

    @Override
    public final Object then(Task task) {
        return this.b(task);
    }

}
