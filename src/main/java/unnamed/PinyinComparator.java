package unnamed;

import java.util.Comparator;

/**
 * Orders list items by section letter, with "#" (and a missing label) after A to Z.
 */
public class PinyinComparator implements Comparator<ListItem> {

    @Override
    public int compare(ListItem a, ListItem b) {
        String la = label(a);
        String lb = label(b);
        if (la.equals(lb)) {
            return 0;
        } else if ("#".equals(la)) {
            return 1;
        } else if ("#".equals(lb)) {
            return -1;
        }
        return la.compareTo(lb);
    }

    private static String label(ListItem item) {
        String label = item.getSectionLabel();
        return label == null ? "#" : label;
    }
}
