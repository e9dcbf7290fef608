/*
 * Starts a member search from the keyboard's action key: a non-empty query opens
 * SearchMemberResultListActivity with the text as the EDITTEXT extra, and an empty one shows a
 * dialog instead.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quavario.hongniang.SearchMemberResultListActivity;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MemberSearchFragment2 fragment;

    SearchEditorActionListener(MemberSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView view, int action, KeyEvent keyEvent) {
        // The Search and Done actions and the null action sent for the Enter key are accepted;
        // when a key event is present only ACTION_DOWN passes, so one key press does not fire on
        // both its down and up events.
        if ((action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_NULL || action == EditorInfo.IME_ACTION_DONE) && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            if (StringUtils.isEmpty(fragment.searchInput.getText())) {
                fragment.showDialog(null, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            } else {
                Intent intent = new Intent(fragment.getActivity(), SearchMemberResultListActivity.class);
                intent.putExtra("EDITTEXT", fragment.searchInput.getText().toString());
                fragment.getActivity().startActivity(intent);
            }
        }
        // Returning false lets the default editor action still run after the search starts.
        return false;
    }
}
