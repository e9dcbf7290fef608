package unnamed;

/**
 * Called by ConfirmClickListener when the moment settings popup is confirmed.
 */
public interface ConfirmCallback {
    void onConfirm();
}
