package com.parse;

final class db implements e {
    // package-private
    final ParseQuery a;

    private final do_ b;

    db(ParseQuery query, do_ fallback) {
        this.a = query;
        this.b = fallback;
    }

    @Override
    public final Object a(fj task) {
        fj current = (fj) task;
        // Calls the fallback with true only when c() holds and e() is a ParseException.
        return !current.c() || !(current.e() instanceof ParseException)
                ? current
                : this.b.a(true);
    }
}
