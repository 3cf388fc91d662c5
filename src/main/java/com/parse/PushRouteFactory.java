/*
 * Holds a PushRoute class together with an optional data object. The constructor builds it from a
 * JSON description with "name" and "data" fields, loading the class by name. The a() method
 * encodes it back into that same shape using the class's canonical name.
 */
package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

final class PushRouteFactory {
    Class<? extends PushRoute> a; // package-private
    JSONObject b; // package-private

    PushRouteFactory(JSONObject json) throws ClassNotFoundException {
        String tag = "com.parse.ParsePushRouter";
        StringBuilder message = (new StringBuilder()).append("Creating factory for class ").append(json.optString("name"));
        Parse.logI(tag, message.toString());

        this.a = (Class<? extends PushRoute>) Class.forName(json.optString("name"));

        if (this.a == null) {
            throw new ClassNotFoundException((new StringBuilder()).append("Missing class definition in ").append(json).toString());
        } else {
            this.b = json.optJSONObject("data");
        }
    }

    protected PushRouteFactory() {
    }

    final JSONObject a() {
        JSONObject object;

        try {
            object = new JSONObject();
            object.put("name", this.a.getCanonicalName());
            // putOpt skips the key when b is null, so a route without data encodes only its name.
            object.putOpt("data", this.b);
        } catch (JSONException e) {
            StringBuilder message = (new StringBuilder()).append("Failed to encode route: ").append(e.getMessage());
            Parse.logE("com.parse.ParsePushRouter", message.toString());
            // On an encoding failure the error is logged and null is returned, so callers must
            // handle a null route.
            object = null;
        }

        return object;
    }
}
