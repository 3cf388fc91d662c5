// Part of the Parse stand-in: the process-wide in-memory store behind ParseObject, ParseQuery and ParseUser.
// A saved object is kept as a copy of its values (with its "objectId") by class name and object id, in the
// order of first save; a pointer is kept as a bare ParseObject (class name and id). All access takes this
// class's lock.
package com.parse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ParseStore {
    private static final Map<String, Map<String, Map<String, Object>>> classes = new HashMap<String, Map<String, Map<String, Object>>>();
    private static long lastId;

    private ParseStore() {
    }

    // The objects of one batch may point at each other before any has an id, so all get their ids first.
    // A pointer to an object that was never saved saves that object too.
    static synchronized void save(List<? extends ParseObject> objects) {
        for (ParseObject object : objects) {
            if (object.getObjectId() == null) {
                object.setObjectId(String.format(Locale.US, "%010d", ++lastId));
            }
        }
        for (ParseObject object : objects) {
            Map<String, Object> values = object.copyValues();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getValue() instanceof ParseObject) {
                    ParseObject target = (ParseObject) entry.getValue();
                    if (target.getObjectId() == null) {
                        save(Collections.singletonList(target));
                    }
                    entry.setValue(ParseObject.create(target.getClassName(), target.getObjectId()));
                }
            }
            values.put("objectId", object.getObjectId());
            Map<String, Map<String, Object>> table = classes.get(object.getClassName());
            if (table == null) {
                table = new LinkedHashMap<String, Map<String, Object>>();
                classes.put(object.getClassName(), table);
            }
            table.put(object.getObjectId(), values);
        }
    }

    // Stored value maps are replaced, never changed, so callers may read them outside the lock.
    static synchronized Map<String, Object> get(String className, String objectId) {
        Map<String, Map<String, Object>> table = classes.get(className);
        return table == null ? null : table.get(objectId);
    }

    static synchronized List<Map<String, Object>> all(String className) {
        Map<String, Map<String, Object>> table = classes.get(className);
        return table == null ? new ArrayList<Map<String, Object>>() : new ArrayList<Map<String, Object>>(table.values());
    }
}
