/*
 * Swallows touches: returning true marks every event on the view as handled, so the view's own
 * onTouchEvent, and with it click handling, is never called.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class TouchConsumeListener implements View.OnTouchListener {

    final UserInformationSummaryFragment fragment;

    public TouchConsumeListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
