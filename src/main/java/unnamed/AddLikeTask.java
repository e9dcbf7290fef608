/*
 * Follow-up task for adding a like. It shows a progress message, takes the response held by
 * ResponseRunnable and forwards it to MemberSyncManager as action code 4 with "ADD", reading
 * requestType and source from the listener that created it.
 */
package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;

class AddLikeTask extends ResponseRunnable {
    final AddLikeDialogListener owner;

    AddLikeTask(AddLikeDialogListener owner) {
        super(owner.fragment);
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.showDialog(null, owner.fragment.getString(R.string.requesting_add_like));
        Response response = getResponse();

        MemberSyncManager.syncMemberAction(4, owner.requestType, response, owner.fragment.getActivity(), owner.source, "ADD", null);

    }
}
