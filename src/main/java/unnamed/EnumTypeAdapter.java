/*
 * Converts enums to their name strings and back, and reports support for any enum class.
 */
package unnamed;

import java.lang.reflect.Type;

public final class EnumTypeAdapter implements JsonConverter, ValueConverter
{
	@Override
	public final Object convert(Object obj)
	{
		return Enum.class.cast(obj).name();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public final Object convert(Object value, Type targetType)
	{
		// Enum.valueOf throws IllegalArgumentException when the text matches no constant of
		// targetType.
		return Enum.valueOf((Class) targetType, value.toString());
	}

	@Override
	public final boolean supports(Class<?> cls)
	{
		return Enum.class.isAssignableFrom(cls);
	}
}
