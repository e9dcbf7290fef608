/*
 * Dialog button handler that only opens the fragment's deposit dialog, without marking any alert
 * as shown first.
 */
package unnamed;

import android.content.DialogInterface;

class ReloadClickListener3 implements DialogInterface.OnClickListener {
	final CommentFragment fragment;
	
	ReloadClickListener3(CommentFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.showDepositDialog();
	}
}
