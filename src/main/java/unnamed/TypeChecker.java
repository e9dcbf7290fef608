/*
 * Classifies reflected types for JSON mapping. Primitives, their boxes and String count as simple,
 * and rawClass reduces a generic type to its erased class.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Type tests of the SDK's JSON mapper.
 */
public final class TypeChecker {
    /** Values written as JSON strings, numbers or booleans. */
    public static boolean isSimpleType(Class<?> type) {
        // isPrimitive is also true for void.class, so void counts as simple here.
        return type.isPrimitive() || type == String.class || type == Boolean.class
                || type == Character.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Float.class
                || type == Double.class;
    }

    /** Types passed through unchanged in both directions. */
    public static boolean isSupported(Class<?> type) {
        return isSimpleType(type);
    }

    public static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            // A generic array such as List<String>[] becomes List[].class, taken from an empty
            // array of the component's raw class.
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        // Type variables and wildcards fall back to Object.
        return Object.class;
    }
}
