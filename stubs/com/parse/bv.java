// Part of the Parse stand-in, compile-only: the name under which the project's own cs, cz and dp use ParseObject:
// merging a saved answer into an object and making an object of a subclass.
package com.parse;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

abstract class bv extends ParseObject {
    bv(String className) {
        super(className);
    }

    static <T extends bv> T a(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // Copies the keys of a saved answer into this object.
    final void a(Object state, JSONObject answer, Map fetched) {
        Iterator<String> keys = answer.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, answer.opt(key));
        }
    }
}
