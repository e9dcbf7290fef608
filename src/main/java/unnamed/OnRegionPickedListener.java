package unnamed;

/**
 * Called by AddressConfirmListener after the address popup's selection was confirmed.
 */
public interface OnRegionPickedListener {
    void onRegionPicked();
}
