/*
 * Click handler on the topic detail screen that closes the input area. It hides one view and shows
 * another, resets the activity's pending-refresh and web-loaded flags and restores the face icon.
 * It also hides the panel container, first looking it up by R.id.container if the activity has not
 * cached it yet.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.TopicDetailActivity;

public class TopicDetailCloseClickListener implements View.OnClickListener {

    final TopicDetailActivity activity;
    final View showView;
    final ImageView toggleIcon;
    final View hideView;

    public TopicDetailCloseClickListener(TopicDetailActivity activity,
                                         View showView,
                                         ImageView toggleIcon,
                                         View hideView) {
        this.activity = activity;
        this.hideView = showView;
        this.toggleIcon = toggleIcon;
        this.showView = hideView;
    }

    @Override
    public void onClick(View v) {
        hideView.setVisibility(View.GONE);
        // With both flags false and the container hidden, the next touch runs
        // TopicDetailTouchListener's hide logic and the next emoji click takes its keyboard
        // branch.
        TopicDetailActivity.setPendingRefresh(activity, false);
        TopicDetailActivity.setWebLoaded(activity, false);
        toggleIcon.setBackgroundResource(R.drawable.face_icon);
        // The container is fetched lazily and cached on the activity. The emoji and touch
        // listeners make the same null check, so any of them may be the first to fill it.
        if (TopicDetailActivity.getContainer(activity) == null) {
            TopicDetailActivity.setContainer(activity, (FrameLayout) activity.findViewById(R.id.container));
        }
        TopicDetailActivity.getContainer(activity).setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
    }

}
