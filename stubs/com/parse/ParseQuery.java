// Stand-in for the Parse SDK's ParseQuery: finds the saved objects of one class in the in-memory store
// (ParseStore) by equality (also on "objectId" and on pointers), containedIn, notContainedIn (a missing key
// counts as not contained) and an ascending order. A missing key never equals anything.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import bolts.Task;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ParseQuery<T extends ParseObject> {
    private final String className;
    private final List<Condition> conditions = new ArrayList<Condition>();
    private String orderKey;

    private interface Condition {
        boolean holds(Map<String, Object> stored);
    }

    ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<T>(className);
    }

    // The stand-in caches no results.
    public static void clearAllCachedResults() {
    }

    public ParseQuery<T> whereEqualTo(final String key, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean holds(Map<String, Object> stored) {
                return same(stored.get(key), value);
            }
        });
        return this;
    }

    public ParseQuery<T> whereContainedIn(final String key, final Collection<?> values) {
        conditions.add(new Condition() {
            @Override
            public boolean holds(Map<String, Object> stored) {
                return contains(values, stored.get(key));
            }
        });
        return this;
    }

    public ParseQuery<T> whereNotContainedIn(final String key, final Collection<?> values) {
        conditions.add(new Condition() {
            @Override
            public boolean holds(Map<String, Object> stored) {
                return !contains(values, stored.get(key));
            }
        });
        return this;
    }

    public ParseQuery<T> orderByAscending(String key) {
        orderKey = key;
        return this;
    }

    // Never null; objects without the order key come first.
    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException {
        List<Map<String, Object>> matches = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> stored : ParseStore.all(className)) {
            boolean holds = true;
            for (Condition condition : conditions) {
                holds = holds && condition.holds(stored);
            }
            if (holds) {
                matches.add(stored);
            }
        }
        if (orderKey != null) {
            Collections.sort(matches, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> x, Map<String, Object> y) {
                    Object a = x.get(orderKey);
                    Object b = y.get(orderKey);
                    if (a == null || b == null) {
                        return a == b ? 0 : a == null ? -1 : 1;
                    }
                    return ((Comparable<Object>) a).compareTo(b);
                }
            });
        }
        List<T> results = new ArrayList<T>();
        for (Map<String, Object> stored : matches) {
            results.add((T) ParseObject.fromStore(className, stored));
        }
        return results;
    }

    // The in-memory find is done at once; its answer goes to the callback on the main thread.
    public void findInBackground(final FindCallback<T> callback) {
        List<T> found = null;
        ParseException error = null;
        try {
            found = find();
        } catch (ParseException e) {
            error = e;
        }
        final List<T> results = found;
        final ParseException failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(results, failure);
            }
        });
    }

    // A find is over before it returns, so there is nothing to cancel.
    public void cancel() {
    }

    private static boolean contains(Collection<?> values, Object stored) {
        for (Object value : values) {
            if (same(stored, value)) {
                return true;
            }
        }
        return false;
    }

    // Pointers are the same object when class and id agree; numbers compare by value (int as Integer or Long).
    private static boolean same(Object stored, Object wanted) {
        if (stored == null || wanted == null) {
            return false;
        }
        if (stored instanceof ParseObject && wanted instanceof ParseObject) {
            ParseObject a = (ParseObject) stored;
            ParseObject b = (ParseObject) wanted;
            return a.getObjectId() != null && a.getObjectId().equals(b.getObjectId())
                    && a.getClassName().equals(b.getClassName());
        }
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return stored.equals(wanted);
    }

    // Members below are called only by the project's own com.parse files (dc, dd, df, dh, FindFromCacheCallable,
    // FindWithPolicyCallable, ClearCacheCallable, dl, dm), which no app job runs. The stand-in has no result
    // cache and no network command (command stays null).
    enum CachePolicy {
        IGNORE_CACHE, CACHE_ONLY, NETWORK_ONLY, CACHE_THEN_NETWORK
    }

    final Object m = new Object();
    CachePolicy q = CachePolicy.IGNORE_CACHE;
    ParseCommand command;
    long j;
    long k;

    Object f() throws ParseException {
        return find();
    }

    Object a(CachePolicy cachePolicy) {
        return new dh(this).a();
    }

    static void markNotRunning(ParseQuery query) {
    }

    static void clearCurrentTask(ParseQuery query) {
    }

    static Task findFromNetwork(ParseQuery query, boolean useCache) {
        return (Task) query.a(query.q);
    }

    // Network answers come from the command, which the stand-in never sets; the answer is passed on as it is.
    static Object convertFindResponse(ParseQuery query, JSONObject answer) {
        return answer;
    }
}
