// Part of the Parse stand-in, compile-only: the save callback of the project's own cw.
package com.parse;

abstract class fi {
    abstract void a(ParseException error);
}
