/*
 * Wraps an org.json JSONObject. get, like JsonArray2.get, passes raw values through wrap, so
 * callers see nested JsonObjectNode and JsonArray2 wrappers, other values unchanged, and null for
 * JSON null or a missing key.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * JSON object of the SDK's JSON mapper, over org.json (see JsonArray2).
 */
public class JsonObjectNode {
    private final JSONObject object;

    public JsonObjectNode(String json) {
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            // Malformed text becomes an unchecked IllegalArgumentException that carries the
            // JSONException as its cause.
            throw new IllegalArgumentException(e);
        }
    }

    public JsonObjectNode(Map<String, Object> values) {
        object = new JSONObject(values);
    }

    JsonObjectNode(JSONObject object) {
        this.object = object;
    }

    public static String quote(String value) {
        // Returns the value in double quotes with JSON escapes applied.
        return JSONObject.quote(value);
    }

    static Object wrap(Object value) {
        if (value instanceof JSONArray) {
            return new JsonArray2((JSONArray) value);
        }
        if (value instanceof JSONObject) {
            return new JsonObjectNode((JSONObject) value);
        }
        // JSONObject.NULL turns into null, so a key set to null and a missing key read the same;
        // has tells them apart.
        return value == JSONObject.NULL ? null : value;
    }

    public boolean has(String name) {
        return object.has(name);
    }

    public Object get(String name) {
        return wrap(object.opt(name));
    }

    public Iterator<String> keys() {
        return object.keys();
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
