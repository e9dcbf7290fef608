/*
 * Turns a choice in a complaint dialog into a Complaint about the member shown by the fragment,
 * then opens ComplaintActivity with it under the "COMPLAINT" extra.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.ComplaintActivity;
import com.quavario.hongniang.model.Complaint;

class ComplaintDialogListener2 implements DialogInterface.OnClickListener {
	final PersonDetailFragment fragment;

	ComplaintDialogListener2(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		Intent i = new Intent(fragment.getActivity(),
				ComplaintActivity.class);
		Complaint complaint = new Complaint();
		complaint.targetId = fragment.member.memberId;
		complaint.nickName = fragment.member.nickName;
		complaint.attachId = 0;
		complaint.complaintReason = null;
		complaint.type = 0;
		// The chosen item's index becomes the complaint type, so the dialog's item order must
		// match the type codes.
		complaint.complaintType = item;
		i.putExtra("COMPLAINT", complaint);
		fragment.getActivity().startActivity(i);
	}
}
