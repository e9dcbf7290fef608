/*
 * A ResponseRunnable for adding a block. When run, it shows a progress message, takes the stored
 * response, builds an account record for the fragment's member and passes both to
 * MemberSyncManager as action code 3 with "ADD".
 */
package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Response;

class AddBlockTask extends ResponseRunnable {
    final int requestType;
    final String source;

    AddBlockTask(PersonDetailFragment fragment, int requestType, String source) {
        super(fragment);
        this.requestType = requestType;
        this.source = source;
    }

    @Override
    public void run() {
        fragment.showDialog(null, fragment.getString(R.string.requesting_block_member));
        Response response = getResponse();
        MessageAccountStore accountStore = new MessageAccountStore(fragment.getActivity());
        // The record is built from fragment.member, so member must be set before this task runs.
        // Among the syncs in these files, this is the only one that passes a non-null account
        // record.
        final AccountInfo accountInfo = accountStore.buildAccountInfo(3, "ADD", fragment.member, fragment.member.memberId, fragment.getActivity());

        MemberSyncManager.syncMemberAction(3, requestType, response, fragment.getActivity(), source, "ADD", accountInfo);
    }
}
