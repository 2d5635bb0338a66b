/*
 * Stand-in of the app's backend server, for tests and local runs.
 * Small helpers: building org.json objects without the checked JSONException, and paging lists.
 */
package server;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Util {
    private Util() {
    }

    /** obj("a", 1, "b", "x") gives {"a":1,"b":"x"}; a null value leaves the key out. */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static JSONObject put(JSONObject o, String key, Object value) {
        try {
            return o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONArray arr(List<?> items) {
        JSONArray a = new JSONArray();
        for (Object item : items) {
            a.put(item);
        }
        return a;
    }

    /** The items of a 1-based page; an empty list past the end. */
    static <T> List<T> page(List<T> list, int page, int perPage) {
        int size = perPage > 0 ? perPage : 20;
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static int pages(int count, int perPage) {
        int size = perPage > 0 ? perPage : 20;
        return (count + size - 1) / size;
    }

    static String mask(String mobile) {
        if (mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 3);
    }
}
