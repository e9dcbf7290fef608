/*
 * A converter that returns its input unchanged for both convert calls; which types it accepts is
 * decided by TypeChecker.isSupported.
 */
package unnamed;

import java.lang.reflect.Type;

public final class IdentityConverter implements JsonConverter, ValueConverter {
	@Override
	public final Object convert(Object value) {
		return value;
	}

	@Override
	public final Object convert(Object value, Type type) {
		return value;
	}

	@Override
	public final boolean supports(Class<?> type) {
		return TypeChecker.isSupported(type);
	}
}
