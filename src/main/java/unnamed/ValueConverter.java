/*
 * Contract for converters: supports picks the classes handled, and convert maps a value.
 */
package unnamed;

public interface ValueConverter {

	public boolean supports(Class<?> clazz);

	public Object convert(Object val);

}
