package unnamed;

/**
 * String checks; TextHelper holds the shared implementation, this is the name other callers use.
 */
public class StringUtils extends TextHelper {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null or text of only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
