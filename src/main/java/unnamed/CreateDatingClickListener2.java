/*
 * Gatekeeps creating a new date from the tabs screen using the code from MemberPermissions. Code 0
 * shows the first tab's icon and opens the creation screen. Codes 1 to 5 each show an error dialog
 * under a shared title with its own message.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.CreatingNewDatingActivity;
import com.quavario.hongniang.R;

class CreateDatingClickListener2 implements android.view.View.OnClickListener {
	
	CreateDatingClickListener2(DatingTabsFragment datingTabs) {
		tabs = datingTabs;
	}
	
	DatingTabsFragment tabs;
	
	@Override
	public void onClick(View v) {
		// The non-zero cases differ only in the message resource. The dialog's button has a null
		// listener, so pressing it just closes the dialog.
		int code = MemberPermissions.getFullVerifyCode();
		AlertDialog.Builder builder = new AlertDialog.Builder(tabs.getActivity());

		switch (code) {
		
		case 0:
			// 没有问题
			{
				tabs.secondIcon.setVisibility(View.GONE);
				tabs.firstIcon.setVisibility(View.VISIBLE);
				Intent intent = new Intent(tabs.getActivity(), CreatingNewDatingActivity.class);
				tabs.startActivity(intent);
			}
			break;
		case 1:
			builder.setTitle(tabs.getString(R.string.dialog_title_mpve))
					.setMessage(tabs.getString(R.string.dialog_error_mpve_1))
					.setPositiveButton(tabs.getString(R.string.certify_ok), null).create().show();
			break;
		case 2:
			builder.setTitle(tabs.getString(R.string.dialog_title_mpve))
					.setMessage(tabs.getString(R.string.dialog_error_mpve_2))
					.setPositiveButton(tabs.getString(R.string.certify_ok), null).create().show();
			break;
		case 3:
			builder.setTitle(tabs.getString(R.string.dialog_title_mpve))
					.setMessage(tabs.getString(R.string.dialog_error_mpve_3))
					.setPositiveButton(tabs.getString(R.string.certify_ok), null).create().show();
			break;
		case 4:
			builder.setTitle(tabs.getString(R.string.dialog_title_mpve))
					.setMessage(tabs.getString(R.string.dialog_error_mpve_4))
					.setPositiveButton(tabs.getString(R.string.certify_ok), null).create().show();
			break;
		case 5:
			builder.setTitle(tabs.getString(R.string.dialog_title_mpve))
					.setMessage(tabs.getString(R.string.dialog_error_mpve_5))
					.setPositiveButton(tabs.getString(R.string.certify_ok), null).create().show();
			break;
		// Codes outside 0 to 5 are ignored, with no feedback to the user.
		default:
			break;
		}

	}

}
