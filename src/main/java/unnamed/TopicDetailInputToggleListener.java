/*
 * Click handler that switches the topic detail screen into typing mode. It hides one view, shows
 * another, makes the input field focusable, focuses it and asks the input method service to show
 * the keyboard for it. It then posts TopicDetailFocusRunnable so that the shown view requests
 * focus once that message runs, after the visibility change.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quavario.hongniang.TopicDetailActivity;

public class TopicDetailInputToggleListener implements View.OnClickListener {

    final TopicDetailActivity activity;
    final View hiddenView;
    final View shownView;
    final EditText inputField;

    public TopicDetailInputToggleListener(TopicDetailActivity activity,
                                          View hiddenView,
                                          View shownView,
                                          EditText inputField) {
        this.activity = activity;
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.inputField = inputField;
    }

    @Override
    public void onClick(View v) {
        hiddenView.setVisibility(View.GONE);
        shownView.setVisibility(View.VISIBLE);
        // Both focusable flags are set before requestFocus, because a view that is not focusable
        // ignores focus requests.
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) inputField.getContext().getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputField, 0);
        shownView.post(new TopicDetailFocusRunnable(this));
    }

}
