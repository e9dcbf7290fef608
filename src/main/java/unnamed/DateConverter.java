/*
 * Serves both converter interfaces, and supports accepts Date and any subclass of it.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Converts dates to and from epoch milliseconds.
 */
public final class DateConverter implements JsonConverter, ValueConverter {

    @Override
    public final Object convert(Object source, Type type) {
        // Unboxes source as a Long, so a null source or a non-Long source throws instead of
        // converting.
        return new Date((Long) source);
    }

    @Override
    public final boolean supports(Class<?> clazz) {
        return Date.class.isAssignableFrom(clazz);
    }

    @Override
    public final Object convert(Object source) {
        return ((Date) source).getTime();
    }
}
