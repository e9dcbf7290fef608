package unnamed;

/**
 * FrameAnimator calls this after the last frame has shown.
 */
public interface AnimationEndListener {
    void onAnimationEnd();
}
