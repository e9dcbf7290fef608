/*
 * Handles the create-dating option in the home popup by checking the member's verification code
 * before it opens the dating creation screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quavario.hongniang.CreatingNewDatingActivity;
import com.quavario.hongniang.R;

class CreateDatingClickListener implements View.OnClickListener {

    final PopupWindow popup;
    final CreatePopupClickListener owner;

    CreateDatingClickListener(CreatePopupClickListener listener, PopupWindow popupwindow) {
        owner = listener;
        popup = popupwindow;
    }

    public void onClick(View view) {
        // Code 0 means creation is allowed, and each of 1 to 5 shows a permission dialog with its
        // own message string. Any other value does nothing. The popup stays open in every case
        // except 0.
        int i = MemberPermissions.getFullVerifyCode();
        // The builder is created for every code but shown only for 1 to 5. Its OK button has no
        // listener, so pressing it only closes the dialog.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.owner.getActivity());
        switch (i) {
            default:
                break;

            case 0:
            {
                Intent intent = new Intent(owner.owner.getActivity(), CreatingNewDatingActivity.class);
                owner.owner.startActivity(intent);
                // The popup is dismissed only after the activity is started, so the create options
                // are gone when the user returns.
                popup.dismiss();
                break;
            }

            case 1:
                // Cases 1 to 5 differ only in which message resource they show; the title and OK
                // button are the same.
                builder.setTitle(owner.owner.getString(R.string.permission_requirement)).setMessage(owner.owner.getString(R.string.dating_require_fully_verified)).setPositiveButton(owner.owner.getString(R.string.ok), null).create().show();
                break;

            case 2:
                builder.setTitle(owner.owner.getString(R.string.permission_requirement)).setMessage(owner.owner.getString(R.string.dating_require_vip)).setPositiveButton(owner.owner.getString(R.string.ok), null).create().show();
                break;

            case 3:
                builder.setTitle(owner.owner.getString(R.string.permission_requirement)).setMessage(owner.owner.getString(R.string.select_three_shows)).setPositiveButton(owner.owner.getString(R.string.ok), null).create().show();
                break;

            case 4:
                builder.setTitle(owner.owner.getString(R.string.permission_requirement)).setMessage(owner.owner.getString(R.string.set_avatar_to_post_dating)).setPositiveButton(owner.owner.getString(R.string.ok), null).create().show();
                break;

            case 5:
                builder.setTitle(owner.owner.getString(R.string.permission_requirement)).setMessage(owner.owner.getString(R.string.wait_until_avatar_verified)).setPositiveButton(owner.owner.getString(R.string.ok), null).create().show();
                break;
        }
    }

}
