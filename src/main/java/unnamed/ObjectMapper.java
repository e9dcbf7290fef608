/*
 * Reflection-based converter between plain objects and JSON-style data. The two-argument convert
 * creates the target class through its no-argument constructor and fills each field whose name is
 * a key of a JsonObjectNode, walking up the superclass chain and deserializing each value to the
 * field's generic type. The one-argument convert goes the other way, collecting the non-null field
 * values of the object's class and superclasses into a name-sorted map after passing them through
 * JsonSerializer.toSupported. Reflection failures, checked ones included, are rethrown unchanged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public final class ObjectMapper implements JsonConverter, ValueConverter {

    /**
     * Claims every type, so this converter accepts whatever class it is asked about.
     */
    @Override
    public final boolean supports(Class<?> type) {
        return true;
    }

    @Override
    public final Object convert(Object from, Type fromType) {
        try {
            final Object result;
            // Anything that is not exactly a JsonObjectNode, subclasses included, yields null
            // instead of an error; a null input throws NullPointerException, which is rethrown as
            // is.
            if (!from.getClass().equals(JsonObjectNode.class)) {
                result = null;
            } else {
                final JsonObjectNode jsonObject = (JsonObjectNode) from;
                // fromType must be a Class, since a parameterized type fails this cast, and the
                // class needs an accessible no-argument constructor for newInstance.
                Class<?> current = (Class<?>) fromType;
                result = current.newInstance();
                // Fill every field of the class hierarchy that has a matching key
                for (; !current.equals(Object.class); current = current.getSuperclass()) {
                    final Field[] declaredFields = current.getDeclaredFields();
                    if (declaredFields != null && declaredFields.length > 0) {
                        // Fields whose names are missing from the JSON object keep the values the
                        // constructor gave them.
                        for (Field field : declaredFields) {
                            final String name = field.getName();
                            final Type genericType = field.getGenericType();
                            if (jsonObject.has(name)) {
                                field.setAccessible(true);
                                field.set(result, JsonDeserializer.fromJson(jsonObject.get(name), genericType));
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Object convert(Object fromObject) {
        try {
            // A TreeMap keeps keys in name order; because superclasses are visited after the
            // subclass, a superclass field with the same name as a subclass field overwrites the
            // subclass entry.
            final Map map = new TreeMap();
            final Class<?> fromClass = fromObject.getClass();
            Class<?> current = fromClass;
            // The starting class's fields are read before the loop; each pass then moves to the
            // superclass and reads its fields for the next pass.
            Field[] declaredFields = fromClass.getDeclaredFields();
            // Collect the non-null field values of the whole class hierarchy by field name
            while (!current.equals(Object.class)) {
                if (declaredFields != null && declaredFields.length > 0) {
                    for (Field field : declaredFields) {
                        final Object result;
                        if (field != null && fromObject != null) {
                            if ("this$0".equals(field.getName())) {
                                // Skip the reference to the enclosing instance
                                result = null;
                            } else {
                                final boolean accessible = field.isAccessible();
                                field.setAccessible(true);
                                final Object value = field.get(fromObject);
                                if (value == null) {
                                    result = null;
                                } else {
                                    field.setAccessible(accessible);
                                    result = JsonSerializer.toSupported(value);
                                }
                            }
                        } else {
                            result = null;
                        }
                        // Null field values, and values toSupported turns into null, are left out,
                        // so a missing key and a null value look the same in the result.
                        if (result != null) {
                            map.put(field.getName(), result);
                        }
                    }
                }
                current = current.getSuperclass();
                declaredFields = current.getDeclaredFields();
            }
            return map;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged even when checked; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
