/*
 * Turns an object into JSON text: the value first passes through an ordered chain of converters,
 * and the converted result is then written by its shape as a quoted simple value, an array or an
 * object. A null input gives null and an unsupported shape throws IllegalArgumentException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonSerializer {
	@SuppressWarnings("rawtypes")
	private static List<ValueConverter> converters = new ArrayList<ValueConverter>();

	static {
		converters.add(new IdentityConverter());
		converters.add(new EnumTypeAdapter());
		converters.add(new DateConverter());
		converters.add(new PrimitiveConverter());
		converters.add(new CollectionTypeAdapter());
		converters.add(new ArrayTypeAdapter());
		converters.add(new MapConverter());
		converters.add(new ObjectMapper());
	}

	@SuppressWarnings("unchecked")
	public static String toJson(Object value) {
		// A null value yields a null String, not the text "null".
		if (value == null) {
			return null;
		} else {
			value = toSupported(value);
			if (TypeChecker.isSimpleType(value.getClass())) {
				// Simple types are written by quoting their toString() text.
				return JsonObjectNode.quote(value.toString());
			} else if (Collection.class.isAssignableFrom(value.getClass())) {
				// Any Collection is cast to List here, so the converter that produced it must
				// return a List.
				return new JsonArray2((List<Object>) value).toString();
			} else if (Map.class.isAssignableFrom(value.getClass())) {
				return new JsonObjectNode((Map<String, Object>) value).toString();
			} else {
				// Reached when the converted value is neither a simple type, a Collection nor a
				// Map.
				throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
			}
		}
	}

	/**
	 * Returns null for null input; otherwise it returns the first non-null conversion or throws.
	 */
	public static Object toSupported(Object value) {
		if (value != null) {
			@SuppressWarnings("rawtypes")
			ValueConverter converter;
			Object object = null;

			// A converter that supports the class but returns null lets the later converters try.
			for (int i = 0; i < converters.size(); ++i) {
				converter = converters.get(i);
				if (converter.supports(value.getClass())) {
					object = converter.convert(value);
					if (object != null) {
						return object;
					}
				}
			}

			// Thrown only when no converter both supports the class and returns a non-null value.
			throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
		}

		return null;

	}
}
