/*
 * Opens a member list for one bookmark tab: on click, the stored index picks a tab type from
 * BookmarkActivity.getTabTypes(), so it must lie within that array.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.BookmarkActivity;

public class BookmarkItemClickListener implements View.OnClickListener {
    final BookmarkActivity activity;
    final int index;

    public BookmarkItemClickListener(BookmarkActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.openMemberList(BookmarkActivity.getTabTypes()[index]);
    }
}
