// Part of the Parse stand-in, compile-only: the installation object of the project's own cw and cz.
package com.parse;

final class bp extends bv {
    bp() {
        super("_Installation");
    }

    Object c(String key) {
        return get(key);
    }

    void r() throws ParseException {
        fetch();
    }
}
