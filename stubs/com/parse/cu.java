// Part of the Parse stand-in, compile-only: the encoder that the project's own dp hands an object to.
package com.parse;

interface cu {
    Object a(bv object);
}
