// Stand-in for the Parse SDK's ParseObject: an object of a Parse class holding typed values (Integer,
// Boolean, String, JSONArray, and pointers as ParseObjects). Saving copies it into the process-wide
// in-memory store (ParseStore), which gives it an object id. Objects read back from the store are new
// instances; their pointers carry only the class name and id until fetch().
package com.parse;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ParseObject {
    private final String className;
    private String objectId;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public ParseObject(String className) {
        this.className = className;
    }

    // Users are read back as ParseUsers.
    static ParseObject create(String className, String objectId) {
        ParseObject object = "_User".equals(className) ? new ParseUser() : new ParseObject(className);
        object.setObjectId(objectId);
        return object;
    }

    // Makes an object of a subclass (such as ParseInstallation) by its no-argument constructor.
    static <T extends ParseObject> T create(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static ParseObject fromStore(String className, Map<String, Object> stored) {
        ParseObject object = create(className, (String) stored.get("objectId"));
        object.load(stored);
        return object;
    }

    final String getClassName() {
        return className;
    }

    final synchronized void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public final synchronized String getObjectId() {
        return objectId;
    }

    final synchronized Map<String, Object> copyValues() {
        return new HashMap<String, Object>(values);
    }

    // Pointers get their own bare copies, so that no two objects share one.
    private synchronized void load(Map<String, Object> stored) {
        values.clear();
        for (Map.Entry<String, Object> entry : stored.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof ParseObject) {
                ParseObject pointer = (ParseObject) value;
                value = create(pointer.getClassName(), pointer.getObjectId());
            }
            if (!entry.getKey().equals("objectId")) {
                values.put(entry.getKey(), value);
            }
        }
    }

    // Copies the keys of a saved answer into this object (the project's own cs calls it).
    final void mergeAfterSave(Object state, JSONObject answer, Map fetched) {
        Iterator<String> keys = answer.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, answer.opt(key));
        }
    }

    public final synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public final synchronized Object get(String key) {
        return values.get(key);
    }

    public final String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public final JSONArray getJSONArray(String key) {
        Object value = get(key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public final int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public final boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public final ParseObject getParseObject(String key) {
        Object value = get(key);
        return value instanceof ParseObject ? (ParseObject) value : null;
    }

    public final void save() throws ParseException {
        ParseStore.save(Collections.singletonList(this));
    }

    // The in-memory store saves at once, so the save is done when this returns.
    public final void saveInBackground() {
        ParseStore.save(Collections.singletonList(this));
    }

    // Loads the stored values of this object (for example of a pointer read from another object).
    public final void fetch() throws ParseException {
        Map<String, Object> stored = ParseStore.get(className, getObjectId());
        if (stored == null) {
            throw new ParseException(101, "Object not found.");
        }
        load(stored);
    }

    // Saves the batch at once; the callback is told on the main thread, as in the SDK.
    public static void saveAllInBackground(List<? extends ParseObject> objects, final SaveCallback callback) {
        ParseStore.save(objects);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }
}
