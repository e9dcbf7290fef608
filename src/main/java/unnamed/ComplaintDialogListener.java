/*
 * Turns a choice in the complaint dialog into a Complaint about the dating owner and opens
 * ComplaintActivity with it under the "COMPLAINT" extra. The which value from the dialog becomes
 * complaintType, while type 1 and a null reason are fixed. memberInfo must already be set, as
 * DatingInfoCallback does.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.ComplaintActivity;
import com.quavario.hongniang.model.Complaint;

class ComplaintDialogListener implements DialogInterface.OnClickListener {
    final CommentFragment owner;

    ComplaintDialogListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.getActivity(), ComplaintActivity.class);
        Complaint complaint = new Complaint();
        complaint.targetId = owner.memberInfo.memberId;
        complaint.nickName = owner.memberInfo.nickName;
        complaint.attachId = owner.datingId;
        complaint.complaintReason = null;
        complaint.type = 1;
        complaint.complaintType = which;
        intent.putExtra("COMPLAINT", complaint);
        owner.getActivity().startActivity(intent);
    }
}
