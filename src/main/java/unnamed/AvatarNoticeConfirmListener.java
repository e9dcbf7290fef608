/*
 * Handles the notice's positive button. It marks the notice as acknowledged on the owning avatar
 * listener, so later taps skip it, and then opens the chooser for this tap.
 */
package unnamed;

import android.content.DialogInterface;

class AvatarNoticeConfirmListener implements DialogInterface.OnClickListener {

    final AvatarClickListener2 avatarClick;

    AvatarNoticeConfirmListener(AvatarClickListener2 avatarClick) {
        this.avatarClick = avatarClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        avatarClick.confirmed = true;
        avatarClick.fragment.showImageSourceChooser(true, true);
    }

}
