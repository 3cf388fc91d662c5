/*
 * Pairs a string key with a ParseObject and encodes them as a JSON object with "key" and "object"
 * fields.
 */
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

final class KeyedObject {

    private String a;
    private ParseObject b;

    public final JSONObject a(ParseObjectEncoder node) {
        JSONObject object = new JSONObject();

        try {
            object.put("key", this.a);
            object.put("object", node.a(this.b));
            return object;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

}
