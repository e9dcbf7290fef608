package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into pinyin initials for sorting and searching: each common (GB2312
 * level-1) Chinese character becomes the lower-case first letter of its reading, for example
 * "北京" gives "bj". Other characters are kept as they are.
 */
public class PinyinConverter {
    /** GB2312 codes where the readings starting with each letter begin (啊 芭 擦 ... 匝). */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
            0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    /** Last code of level 1. */
    private static final int END = 0xD7F9;

    private static PinyinConverter instance;

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char initial = c < 0x80 ? 0 : initialOf(c);
            sb.append(initial != 0 ? initial : c);
        }
        return sb.toString();
    }

    private char initialOf(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < STARTS[0] || code > END) {
            return 0;
        }
        int i = STARTS.length - 1;
        while (code < STARTS[i]) {
            i--;
        }
        return LETTERS.charAt(i);
    }
}
