package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps both ways: a JSON object into a Map with String keys (values follow the map's value type),
 * and a Map into one whose values the mapper can write.
 */
public final class MapConverter implements JsonConverter, ValueConverter {
    @Override
    public Object convert(Object value) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put(String.valueOf(entry.getKey()), JsonSerializer.toSupported(entry.getValue()));
        }
        return map;
    }

    @Override
    public Object convert(Object json, Type type) {
        if (!(json instanceof JsonObjectNode)) {
            return null;
        }
        JsonObjectNode node = (JsonObjectNode) json;
        Type valueType = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
        Map<String, Object> map = new HashMap<String, Object>();
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, JsonDeserializer.fromJson(node.get(key), valueType));
        }
        return map;
    }

    @Override
    public boolean supports(Class<?> type) {
        return Map.class.isAssignableFrom(type);
    }
}
