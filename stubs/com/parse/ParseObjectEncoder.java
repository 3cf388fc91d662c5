// Part of the Parse stand-in, compile-only: the encoder that the project's own KeyedObject hands a ParseObject
// to.
package com.parse;

interface ParseObjectEncoder {
    Object a(ParseObject object);
}
