package com.parse;

final class dg implements e {
    // package-private
    final ParseQuery a;

    private final do_ b;

    dg(ParseQuery query, do_ fallback) {
        this.a = query;
        this.b = fallback;
    }

    @Override
    public final Object a(fj task) {
        fj current = (fj) task;
        // Only a ParseException with code 100 switches to the fallback a(); other failures and
        // results pass through.
        return (fj) (current.c()
                && current.e() instanceof ParseException
                && ((ParseException) current.e()).getCode() == 100
                ? this.b.a()
                : current);
    }

}
