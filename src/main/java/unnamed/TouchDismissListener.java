/*
 * On any touch, clears the fragment's keyboardVisible flag, so the next touch handled by
 * EmojiTouchListener runs its switch again. Returning false lets the view still handle the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final MomentDetailFragment fragment;

    TouchDismissListener(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.keyboardVisible = false;
        return false;
    }
}
