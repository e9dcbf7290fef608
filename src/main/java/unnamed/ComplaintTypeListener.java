/*
 * When an item in a complaint-type dialog is picked, builds a Complaint about the moment's author
 * and opens the complaint screen with it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.ComplaintActivity;
import com.quavario.hongniang.model.Complaint;
import com.quavario.hongniang.model.Moment;

class ComplaintTypeListener implements DialogInterface.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    ComplaintTypeListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(fragment.getActivity(),
                ComplaintActivity.class);
        Complaint cp = new Complaint();
        cp.targetId = moment.memberInfo.memberId;
        cp.nickName = moment.memberInfo.nickName;
        cp.attachId = 0;
        cp.complaintReason = null;
        // type is fixed at 2 here. The picked dialog item's index, counted from 0, becomes
        // complaintType, so picking the third entry gives complaintType 2.
        cp.type = 2;
        cp.complaintType = i;
        // The whole Complaint object travels as one Intent extra under the key COMPLAINT. It is
        // started from the fragment's activity rather than from the fragment.
        intent.putExtra("COMPLAINT", cp);
        fragment.getActivity().startActivity(intent);
    }
}
