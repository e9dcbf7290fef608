/*
 * Dialog button handler that dismisses the dialog and then finishes the fragment's host activity.
 */
package unnamed;

import android.content.DialogInterface;

class CloseActivityDialogClick implements DialogInterface.OnClickListener {
	final ChatFragment owner;

	CloseActivityDialogClick(ChatFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dlg, int which)
	{
		dlg.dismiss();
		owner.getActivity().finish();
	}
}
