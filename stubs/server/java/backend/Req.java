// Stand-in for the app's own backend, which can't be had: one request's merged parameters.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.TreeMap;

/**
 * The parameter bag of one request: query string, form fields and JSON body merged, keys
 * looked up case-insensitively. Also carries the store, the base URL and an uploaded file.
 */
final class Req {
    final Store s;
    /** Base URL as the client reached us, from the Host header, ending in '/'. */
    final String base;
    final Map<String, JsonElement> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    byte[] file;
    String fileType;

    Req(Store s, String base) {
        this.s = s;
        this.base = base;
    }

    void put(String k, JsonElement v) {
        if (k != null && !k.isEmpty()) p.put(k, J.unwrap(v));
    }

    JsonElement raw(String... keys) {
        for (String k : keys) {
            JsonElement e = p.get(k);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    boolean has(String... keys) {
        return raw(keys) != null;
    }

    /** First present key as text ("" for none). */
    String str(String... keys) {
        JsonElement e = raw(keys);
        if (e == null) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int i(String key, int def) {
        return num(def, key);
    }

    int num(int def, String... keys) {
        String v = str(keys).trim();
        if (v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double d(String key, double def) {
        String v = str(key).trim();
        try {
            return v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A value that may come as raw JSON, as a JSON string, or as Gson's org.json wrappers. */
    JsonElement json(String... keys) {
        JsonElement e = raw(keys);
        if (e == null) return null;
        if (e.isJsonPrimitive() && ((JsonPrimitive) e).isString()) return J.parseLoose(e.getAsString());
        return J.unwrap(e);
    }

    JsonArray arr(String... keys) {
        JsonElement e = json(keys);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (e != null && e.isJsonPrimitive()) {
            for (String part : e.getAsString().replaceAll("[\\[\\]\"]", "").split("[,;\\s]+")) {
                if (!part.isEmpty()) a.add(part);
            }
        }
        return a;
    }

    JsonObject obj(String... keys) {
        JsonElement e = json(keys);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The calling user by guid, else by userID; null when neither names a known user. */
    Store.User user() {
        Store.User u = s.sessions.get(str("guid").trim());
        if (u == null) u = s.users.get(num(-1, "userID", "userid"));
        return u;
    }

    /** The calling user, or a 401 reply. */
    Store.User need() {
        Store.User u = user();
        if (u == null) throw J.fail(401, "登录已失效，请重新登录");
        return u;
    }
}
