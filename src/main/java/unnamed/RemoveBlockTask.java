/*
 * Follow-up task for lifting a block. It shows a progress message, takes the response held by
 * ResponseRunnable and forwards it to MemberSyncManager as action code 3 with "REMOVE" and no
 * account record.
 */
package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;

class RemoveBlockTask extends ResponseRunnable {
    final RemoveBlockDialogListener owner;

    RemoveBlockTask(RemoveBlockDialogListener owner) {
        super(owner.fragment);
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.showDialog(null, owner.fragment.getString(R.string.requesting_unblock_member));
        Response response = getResponse();
        MemberSyncManager.syncMemberAction(3, owner.requestType, response, owner.fragment.getActivity(), owner.source, "REMOVE", null);
    }
}
