/*
 * Opens BookmarkActivity, titled with the nickname of the member given at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.BookmarkActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Member;

public class BookmarkClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;
    /**
     * Read at click time, so edits made to this same object after construction show in the title,
     * but a different member object never does.
     */
    Member member;

    public BookmarkClickListener(UserInformationSummaryFragment fragment, Member member) {
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        Intent bookMarkIntent = new Intent(fragment.getActivity(), BookmarkActivity.class);
        bookMarkIntent.putExtra("title", member.nickName);
        fragment.startActivity(bookMarkIntent);
    }
}
