package unnamed;

/**
 * A pager adapter whose tabs carry an icon beside their title.
 */
public interface IconTabAdapter {
    int getTabIconRes(int index);
}
