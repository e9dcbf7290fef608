/*
 * Stateless string helpers. They cover masking, grouping into blocks, splitting, integer-list and
 * JSON parsing, URL normalization, and removal of characters outside the Basic Multilingual Plane.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.regex.Pattern;

public class TextHelper {
    /**
     * Keeps the first and last four characters; for example, ABCDEFGHIJ gives ABCD******GHIJ. Null
     * or empty input gives an empty string, and any other string shorter than four characters
     * throws.
     */
    public static String maskMiddle(String s) {
        if (isEmpty(s)) return "";

        return new StringBuffer("").append(s.substring(0, 4)).append("******").append(s.substring(s.length() - 4, s.length())).toString();
    }

    /**
     * Puts two spaces before every character whose index is a nonzero multiple of groupSize; for
     * example, 12345678 with groupSize 4 gives 1234, two spaces, then 5678.
     */
    public static String formatGroups(String input, int groupSize) {
        char[] oldChars = input.toCharArray();
        char[] newChars = new char[oldChars.length / groupSize * 4 + oldChars.length / groupSize * 2 + groupSize];

        int j = 0;
        for (int i = 0; i < oldChars.length; i++) {
            if ((i % groupSize == 0) && i != 0) {
                newChars[j++] = ' ';
                newChars[j++] = ' ';
                newChars[j++] = oldChars[i];
            } else {
                newChars[j++] = oldChars[i];
            }
        }
        return new String(newChars, 0, j);
    }

    public static String[] splitString(String input, String delim) {
        if (input == null) { return null; }

        String[] tokens;

        // split takes a regular expression, so | and . are escaped to split on the literal
        // character, while any other delimiter is used as a pattern.
        if (delim.equals("|") || delim.equals(".")) {
            tokens = input.split("\\" + delim);
        } else {
            tokens = input.split(delim);
        }

        return tokens;
    }

    /**
     * delim is a regular expression. Empty or non-integer pieces are skipped; for example,
     * 1,,2,x,3 with a comma gives [1,2,3].
     */
    public static JsonArray parseIntList(String input, String delim) {
        String[] items = input.split(delim);

        JsonArray array = new JsonArray();

        for (String item : items) {
            if (item == null || item.equals("")) continue;

            try {
                array.add(new JsonPrimitive(Integer.parseInt(item)));
            } catch (Exception ex) {
                continue;
            }
        }

        return array;
    }

    public static String normalizeUrl(String url) {
        if (url == null) return null;

        url = url.trim();
        // Only the text before the first space is kept.
        String[] segments = url.split(" ");

        if (segments != null && segments.length != 0) url = segments[0];

        if (!url.startsWith("http") && !url.contains("://")) {
            url = "http://" + url;
        }

        try {
            Pattern pattern = Pattern.compile("^((https|http|ftp|rtsp|mms)?://)?" //about the URL
                    + "(([0-9a-z_!~*'().&=+$%-]+: )?[0-9a-z_!~*'().&=+$%-]+@)?" //ftp's user@
                    + "(([0-9]{1,3}\\.){3}[0-9]{1,3}" // ip
                    + "|" // allow the domain name
                    + "([0-9a-z_!~*'()-]+\\.)*" // domain-name
                    + "([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\." // second-level domain
                    + "[a-z]{2,6})" // top-level domain
                    + "(:[0-9]{1,4})?" // port
                    + "((/?)|" // optional trailing slash
                    + "(/[0-9a-z_!~*'().;?&:@=+$,%#-]+)+/?)$");

            // Returns the URL only on a full match. The character classes hold only lowercase
            // letters, so a URL with capitals yields null.
            if (pattern.matcher(url).matches()) return url;
        } catch (Exception ex) {
            return null;
        }

        return null;
    }

    public static JsonObject parseJsonObject(String jsonText) {
        JsonParser parser = new JsonParser();

        try {
            // Returns null for unparsable text, and also when the root is not an object, because
            // the failed cast is caught too.
            return (JsonObject) parser.parse(jsonText);
        } catch (Exception ex) {
            return null;
        }
    }

    public static String replaceEmoji(String jsonText, String replacement) {
        // Replaces every code point from U+10000 to U+10FFFF, which includes most emoji, while
        // characters in the Basic Multilingual Plane stay.
        return jsonText.replaceAll("[\\x{10000}-\\x{10FFFF}]", replacement);
    }

    public static String maskAllButFirst(String text) {
        // For example, Alice gives A****; empty text throws.
        return text.substring(0, 1) + "****";
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
