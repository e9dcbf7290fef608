/*
 * Opens the bottom reply bar for a new top-level comment. It shows the reply bar, makes the
 * comment input focusable, focuses it and asks the input method to show the keyboard, then hides
 * the list bar.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quavario.hongniang.R;

class ReplyInputClickListener implements View.OnClickListener {
    final TopicCommentFragment fragment;
    final View replyBar;
    final View listBar;

    ReplyInputClickListener(TopicCommentFragment fragment, View replyBar, View listBar) {
        this.fragment = fragment;
        this.replyBar = replyBar;
        this.listBar = listBar;
    }

    @Override
    public void onClick(View v) {
        // postComment sends this value as replyCommentId, so 0 makes the next post a top-level
        // comment.
        fragment.replyCommentId = 0;
        replyBar.setVisibility(View.VISIBLE);
        EditText input = (EditText) fragment.getView().findViewById(R.id.commentInput);
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
        replyBar.requestFocus();
        listBar.setVisibility(View.GONE);
    }
}
