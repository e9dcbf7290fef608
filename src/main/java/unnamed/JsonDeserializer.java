/*
 * Turns parsed JSON values or raw JSON text into Java objects of a requested type. The String
 * overload wraps array or object text in a node and passes it to the Object overload. That
 * overload tries each registered converter in order.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Json deserializer engine
 */
public final class JsonDeserializer
{
	/**
	 * The order sets priority: the first converter that supports the raw class and returns
	 * non-null wins, and ObjectMapper is tried last.
	 */
	static List<JsonConverter> converters;

	static
	{
		(JsonDeserializer.converters = new ArrayList<JsonConverter>()).add(new IdentityConverter());
		JsonDeserializer.converters.add(new EnumTypeAdapter());
		JsonDeserializer.converters.add(new DateConverter());
		JsonDeserializer.converters.add(new MapConverter());
		JsonDeserializer.converters.add(new SetConverter());
		JsonDeserializer.converters.add(new CollectionTypeAdapter());
		JsonDeserializer.converters.add(new ArrayTypeAdapter());
		JsonDeserializer.converters.add(new ObjectMapper());
	}

	public static final <T> T fromJson(final Object value, final Type targetType)
	{
		T object = null;
		// A converter that supports the type but returns null does not stop the search; the next
		// supporting converter is tried. If none succeeds, the result is null.
		for (final JsonConverter converter : JsonDeserializer.converters)
		{
			if (!converter.supports(TypeChecker.rawClass(targetType)))
			{
				continue;
			}
			object = (T) converter.convert(value, targetType);
			if (object != null)
			{
				break;
			}
		}
		return object;
	}

	public static final Object fromJson(final String s, final Type targetType)
	{
		Object result;
		// Null or empty text gives null without consulting any converter.
		if (s == null || s.length() == 0)
		{
			result = null;
		}
		else
		{
			final String jsonValue = s.trim();
			// Only the outer characters are checked after trimming. Text that starts with "[" and
			// ends with "]" becomes a JsonArray2, and braces give a JsonObjectNode. Anything else
			// is passed on as the trimmed string.
			if (jsonValue.startsWith("[") && jsonValue.endsWith("]"))
			{
				result = fromJson(new JsonArray2(jsonValue), targetType);
			}
			else if (jsonValue.startsWith("{") && jsonValue.endsWith("}"))
			{
				result = fromJson(new JsonObjectNode(jsonValue), targetType);
			}
			else
			{
				result = fromJson((Object) jsonValue, targetType);
			}
		}
		return result;
	}
}
