/*
 * Click handler for the face/keyboard icon on the topic detail screen, and each click installs a
 * fresh EmojiPanel into the activity's R.id.container. It then picks a branch from the container's
 * visibility and the pending-refresh flag. One branch marks the panel as open and shows the
 * keyboard icon. The other shows the face icon, toggles the soft keyboard, focuses the input and
 * hides the container 200 ms later through TopicDetailHidePanelRunnable. The flags it writes are
 * also read by TopicDetailTouchListener and reset by the close and send listeners.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.TopicDetailActivity;

public class TopicDetailEmojiToggleListener implements View.OnClickListener {

    final TopicDetailActivity activity;
    final EditText inputField;
    final ImageView imageView;

    public TopicDetailEmojiToggleListener(TopicDetailActivity activity,
                                          EditText inputField,
                                          ImageView imageView) {
        this.activity = activity;
        this.inputField = inputField;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The panel is rebuilt on every click with the activity's screen width, replacing any
        // earlier one.
        TopicDetailActivity.setCommentPanel(activity, new EmojiPanel(inputField, activity, R.id.container, TopicDetailActivity.getScreenWidth(activity)));
        if (TopicDetailActivity.getContainer(activity) == null) {
            TopicDetailActivity.setContainer(activity, (FrameLayout) activity.findViewById(R.id.container));
        }
        // Trace: container visible and pendingRefresh false → this branch sets pendingRefresh
        // true, so the next click with the container still visible goes to the else branch.
        if (TopicDetailActivity.getContainer(activity).getVisibility() == View.VISIBLE && !TopicDetailActivity.isPendingRefresh(activity)) {
            imageView.setBackgroundResource(R.drawable.keyboard_icon);
            TopicDetailActivity.getContainer(activity).setVisibility(View.VISIBLE);
            TopicDetailActivity.setWebLoaded(activity, false);
            TopicDetailActivity.setPendingRefresh(activity, true);
        } else {
            imageView.setBackgroundResource(R.drawable.face_icon);
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(activity.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state rather than forcing it open.
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            inputField.requestFocus();
            // The container is hidden 200 ms later through a Handler on the current thread's
            // looper rather than at once.
            new Handler().postDelayed(new TopicDetailHidePanelRunnable(this), 200);
            TopicDetailActivity.setWebLoaded(activity, true);
            TopicDetailActivity.setPendingRefresh(activity, false);
        }

    }

}
