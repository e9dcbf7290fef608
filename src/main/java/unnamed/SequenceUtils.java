/*
 * Small array helpers: clamped element picking with an optional offset, and collecting the leading
 * distinct strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SequenceUtils {
    /**
     * 选取替代字串序列的元素
     *
     * @param sequence 字串序列
     * @param index    索引子下标
     */
    public static CharSequence pickItem(CharSequence[] sequence, int index) {
        return pickItemWithOffset(sequence, index, 0);
    }

    public static CharSequence pickItemWithOffset(CharSequence[] sequence, int index, int offset) {
        int i = index - offset;
        // Clamping tests index itself, not index - offset. Example with three items and offset 1:
        // index 0 gives item 0, 2 gives item 1, 3 gives item 2. An empty array throws.
        if (index <= 0) {
            i = 0;
        } else if (index >= sequence.length) {
            i = sequence.length - 1;
        }
        return sequence[i];
    }

    public static CharSequence pickItemWithFlag(CharSequence[] sequence, int index, boolean flag) {
        int offset = flag ? 1 : 0;
        return pickItemWithOffset(sequence, index, offset);
    }

    /**
     * Copies strings until the first repeat and stops there, e.g. {a, b, a, c} gives [a, b].
     */
    public static List<String> uniqueStrings(String[] sequence) {
        List<String> result = new ArrayList<String>(sequence.length);
        for (String s : sequence) {
            if (result.contains(s)) {
                break;
            }
            result.add(s);
        }
        return result;
    }
}
