/*
 * Touch listener that hides the emoji container on a touch. Only while the web-loaded flag is
 * false does it fill the cached container if needed and schedule TopicDetailHideRunnable to hide a
 * visible container 200 ms later. It then sets web-loaded true and pending-refresh false, so later
 * touches skip this work until another listener clears the flag.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.TopicDetailActivity;

public class TopicDetailTouchListener implements View.OnTouchListener {

    final TopicDetailActivity activity;
    final ImageView imageView;

    public TopicDetailTouchListener(TopicDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }


    @Override
    public boolean onTouch(View v, MotionEvent e) {
        imageView.setBackgroundResource(R.drawable.face_icon);

        if (!TopicDetailActivity.isWebLoaded(activity)) {
            if (TopicDetailActivity.getContainer(activity) == null) {
                TopicDetailActivity.setContainer(activity, (FrameLayout) activity.findViewById(R.id.container));
            }
            imageView.setBackgroundResource(R.drawable.face_icon);
            if (TopicDetailActivity.getContainer(activity).getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new TopicDetailHideRunnable(this), 200);
            }
            TopicDetailActivity.setWebLoaded(activity, true);
            TopicDetailActivity.setPendingRefresh(activity, false);
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }

}
