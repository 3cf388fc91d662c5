package com.parse;

final class ct implements e {
    final bv a; // package-private

    private final b_2 b;

    private final al c;

    ct(bv registry, b_2 flagSupplier, al pushService) {
        this.a = registry;
        this.b = flagSupplier;
        this.c = pushService;
    }

    @Override
    public final Object a(fj task) {
        fj current = (fj) task;
        // Calls a(5) only when the supplied flag is true; the incoming task passes through
        // unchanged.
        if ((Boolean) this.b.a()) {
            this.c.a().a(5);
        }

        return current;
    }
}
