package unnamed;

/**
 * Writes numbers and characters the mapper does not pass through (BigDecimal, AtomicLong...) as
 * their text.
 */
public final class PrimitiveConverter implements ValueConverter {
    @Override
    public boolean supports(Class<?> type) {
        return Number.class.isAssignableFrom(type) || CharSequence.class.isAssignableFrom(type);
    }

    @Override
    public Object convert(Object value) {
        return value.toString();
    }
}
