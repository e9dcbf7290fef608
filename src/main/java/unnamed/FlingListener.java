package unnamed;

/**
 * Told of drags and flings by a TouchTracker.
 */
public interface FlingListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
