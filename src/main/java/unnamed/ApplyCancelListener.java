/*
 * Dialog button handler that marks alert 6 as shown on the invitation manager, then asks the
 * fragment to open its deposit dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ApplyCancelListener implements DialogInterface.OnClickListener {
	final CommentFragment fragment;
	final InvitationManager request;
	
	ApplyCancelListener(CommentFragment fragment, InvitationManager request){
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		request.setAlertShown(6, true);
		fragment.showDepositDialog();
	}
}
