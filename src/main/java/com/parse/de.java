package com.parse;

final class de implements e {

    final dd a; // package-private

    private final dn b;

    de(dd parent, dn fetcher) {
        this.a = parent;
        this.b = fetcher;
    }

    @Override
    public final Object a(fj task) {
        fj current = (fj) task;
        // When b() holds the task is returned; otherwise a NETWORK_ONLY fetch replaces it.
        return (fj) (current.b()
                ? current
                : this.b.a(ParseQuery.CachePolicy.NETWORK_ONLY));
    }

}
