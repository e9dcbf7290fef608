package unnamed;

/**
 * Called by BaseDialogActivity on back and key-down while set.
 */
public interface BackPressListener {
    void onKeyPressed();
}
