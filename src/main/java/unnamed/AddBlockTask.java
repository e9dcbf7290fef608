package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Response;

/**
 * Keeps its own fragment reference as well as the one passed to the superclass.
 */
class AddBlockTask extends ResponseRunnable {
    final PersonDetailFragment fragment2;
    final int requestType;
    final String source;

    AddBlockTask(PersonDetailFragment fragment, int requestType, String source) {
        super(fragment);
        fragment2 = fragment;
        this.requestType = requestType;
        this.source = source;
    }

    @Override
    public void run() {
        fragment2.showDialog(null, fragment2.getString(R.string.requesting_block_member));
        Response response = getResponse();
        MessageAccountStore accountStore = new MessageAccountStore(fragment2.getActivity());
        // Account info is built from the member before the sync and passed along, unlike the
        // remove path, which passes null.
        final AccountInfo accountInfo = accountStore.buildAccountInfo(3, "ADD", fragment2.member, fragment2.member.memberId, fragment2.getActivity());

        MemberSyncManager.syncMemberAction(3, requestType, response, fragment2.getActivity(), source, "ADD", accountInfo);
    }
}
