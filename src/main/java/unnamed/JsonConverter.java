/*
 * Converts a JSON value to a requested type; supports tells which classes apply.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonConverter {
    public Object convert(Object json, Type type);

    public boolean supports(Class<?> type);
}
