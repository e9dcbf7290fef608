/*
 * Dialog button handler that does nothing, so pressing its button only lets the dialog close.
 */
package unnamed;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
	final CommentFragment fragment;
	
	NoopClickListener(CommentFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nop
	}
}
