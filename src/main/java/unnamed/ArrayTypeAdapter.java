/*
 * Converts between Java arrays and JSON arrays in both directions. convert(Object) turns any
 * array, primitive or object, into a List whose elements each pass through
 * JsonSerializer.toSupported. convert(Object, Type) builds an array of the target class's
 * component type from a JsonArray2 node, converting each element with JsonDeserializer.fromJson.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayTypeAdapter implements JsonConverter, ValueConverter {
	@Override
	public final Object convert(Object value) {
		int length = Array.getLength(value);
		List<Object> result = new ArrayList<Object>();
		for (int i = 0; i < length; i++) {
			result.add(JsonSerializer.toSupported(Array.get(value, i)));
		}
		return result;
	}

	@Override
	public final Object convert(Object value, Type type) {
		Object array = null;
		// The class must match JsonArray2 exactly, so a subclass or any other value leaves array
		// unset and the method returns null.
		if (value.getClass().equals(JsonArray2.class)) {
			JsonArray2 node = (JsonArray2) value;
			if (type instanceof GenericArrayType) {
				throw new IllegalArgumentException(
						"Does not support generic array!");
			} else {
				// Only a plain array Class is handled here; its component type decides both the
				// new array's type and the target of each element's conversion.
				Class<?> clazz = ((Class<?>) type).getComponentType();
				int size = node.size();
				array = Array.newInstance(clazz, size);
				for (int i = 0; i < size; i++) {
					Object vObject = node.get(i);
					Array.set(array, i,
							JsonDeserializer.fromJson(vObject, clazz));
				}
			}
		}
		return array;
	}

	@Override
	public final boolean supports(Class<?> clazz) {
		return clazz.isArray();
	}

}
