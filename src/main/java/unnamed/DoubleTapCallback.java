package unnamed;

/**
 * DoubleTapDetector calls this when two touch-downs come within one second.
 */
public interface DoubleTapCallback {
    void onDoubleTap();
}
