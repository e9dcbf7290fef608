/*
 * Refreshes the fragment's photo wall and photo count when a broadcast with the fragment's photo
 * action arrives. Other actions are ignored, and nothing happens while the fragment has no view or
 * the session has no member.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Member;

public class AlbumUpdateReceiver extends BroadcastReceiver {

    final UserInformationSummaryFragment fragment;

    public AlbumUpdateReceiver(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(UserInformationSummaryFragment.photoActionIntent.equals(intent.getAction())) {
            View view = fragment.getView();
            // getView() is null before the fragment builds its view and after it is destroyed, so
            // a broadcast in that window is dropped.
            if(view != null) {
                if(UserSession.getMember() != null) {
                    fragment.renderPhotoWall(fragment.getView(), UserSession.getMember());
                    Member member = UserSession.getMember();
                    UserInformationSummaryFragment.updatePhotoCountFor(fragment, member == null ? "" : String.valueOf(member.photoAlbumCount));
                }
            }
        }
    }
}
