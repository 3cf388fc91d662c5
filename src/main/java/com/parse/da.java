package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

final class da {
    Class<? extends eq> a; // package-private
    JSONObject b; // package-private

    /**
     * "name" must name a loadable class, or ClassNotFoundException propagates to the caller;
     * "data" is optional.
     */
    da(JSONObject json) throws ClassNotFoundException {
        String tag = "com.parse.ParsePushRouter";
        StringBuilder message = (new StringBuilder()).append("Creating factory for class ").append(json.optString("name"));
        Parse.logI(tag, message.toString());

        this.a = (Class<? extends eq>) Class.forName(json.optString("name"));

        if (this.a == null) {
            throw new ClassNotFoundException((new StringBuilder()).append("Missing class definition in ").append(json).toString());
        } else {
            // optJSONObject gives null when "data" is absent or is not an object.
            this.b = json.optJSONObject("data");
        }
    }

    /**
     * Leaves both fields null.
     */
    protected da() {
    }

    /**
     * Encodes the route back to JSON. putOpt drops a null "data", and an encoding failure is
     * logged and returns null.
     */
    final JSONObject a() {
        JSONObject object;

        try {
            object = new JSONObject();
            object.put("name", this.a.getCanonicalName());
            object.putOpt("data", this.b);
        } catch (JSONException e) {
            StringBuilder message = (new StringBuilder()).append("Failed to encode route: ").append(e.getMessage());
            Parse.logE("com.parse.ParsePushRouter", message.toString());
            object = null;
        }

        return object;
    }
}
