package com.parse;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;

final class dl implements Continuation {

    final ParseQuery a; // package-private

    dl(ParseQuery parseQuery) {
        this.a = parseQuery;
    }

    @Override
    public final Object then(Task task) {
        Task next;
        // Without a command the result is an empty list. Otherwise cache use follows the policy, and j
        // marks the start time that dm pairs with k.
        if (this.a.command == null) {
            next = Task.forResult(new ArrayList<>());
        } else {
            boolean useCache = this.a.q != ParseQuery.CachePolicy.IGNORE_CACHE;
            this.a.j = System.nanoTime();
            next = this.a.command.executeAsync(useCache).onSuccess(new dm(this));
        }

        return next;
    }
}
