/*
 * Touch version of ReplyInputClickListener, attached to the back button by bindInputListeners. It
 * opens the reply bar for a new top-level comment, focuses the input, shows the keyboard and hides
 * the list bar. onTouch runs for every event of a gesture (down, move, up), so these steps repeat
 * for each one.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quavario.hongniang.R;

class ReplyInputTouchListener implements View.OnTouchListener {
    final TopicCommentFragment fragment;
    final View replyBar;
    final View listBar;

    ReplyInputTouchListener(TopicCommentFragment fragment, View replyBar, View listBar) {
        this.fragment = fragment;
        this.replyBar = replyBar;
        this.listBar = listBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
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
        // Returning true consumes the touch, so the view's own click handling never runs for it.
        return true;
    }
}
