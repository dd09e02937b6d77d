// Stand-in for the app's own backend, which can't be had: JSON helpers shared by the handlers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/** Small JSON toolkit: builders, the reply envelope, and lenient parsing of pre-serialized values. */
final class J {
    /** No HTML escaping, so '=', '&' and '<' stay readable (order strings, HTML content). */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(tree(it));
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonObject ok(Object data) {
        return reply(200, "成功", data);
    }

    static JsonObject ok(Object data, String msg) {
        return reply(200, msg, data);
    }

    static JsonObject reply(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", tree(data));
        return o;
    }

    /** Thrown by handlers to answer with a non-200 business status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }
    }

    static Fail fail(int status, String msg) {
        return new Fail(status, msg);
    }

    /** Parses a string holding JSON; anything else comes back as a JSON string. */
    static JsonElement parseLoose(String s) {
        String t = s == null ? "" : s.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return unwrap(JsonParser.parseString(t));
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        }
        return new com.google.gson.JsonPrimitive(s == null ? "" : s);
    }

    /**
     * Undoes Gson's serialization of org.json types ({"values":[..]} for JSONArray,
     * {"nameValuePairs":{..}} for JSONObject), at any depth.
     */
    static JsonElement unwrap(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(unwrap(x));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 1 && o.has("values") && o.get("values").isJsonArray()) return unwrap(o.get("values"));
            if (o.size() == 1 && o.has("nameValuePairs") && o.get("nameValuePairs").isJsonObject())
                return unwrap(o.get("nameValuePairs"));
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) out.add(en.getKey(), unwrap(en.getValue()));
            return out;
        }
        return e;
    }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? def : (int) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static double dbl(JsonObject o, String key, double def) {
        try {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? def : Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static String now() {
        return fmt(new Date());
    }

    static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(d);
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }
}
