package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * JSON array of the SDK's JSON mapper, over org.json. Nested arrays and objects come back as
 * JsonArray2 and JsonObjectNode, JSON null as null.
 */
public class JsonArray2 {
    private final JSONArray array;

    public JsonArray2(String json) {
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JsonArray2(List<Object> values) {
        array = new JSONArray(values);
    }

    JsonArray2(JSONArray array) {
        this.array = array;
    }

    public int size() {
        return array.length();
    }

    public Object get(int index) {
        return JsonObjectNode.wrap(array.opt(index));
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
