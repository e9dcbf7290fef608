/*
 * When a row's delete button is clicked, sends a REMOVE collection request for that member with
 * its id and gotyeAccount as a string.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MemberSummary;

class MemberRemoveClickListener implements View.OnClickListener {
    final MemberItemBinder binder;
    final MemberSummary summary;

    MemberRemoveClickListener(MemberItemBinder binder, MemberSummary summary) {
        this.binder = binder;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        // List type 5 sends collectionType 2. Type 0 and every other type send 0, and the logging
        // does not change the value.
        int collectionType = 0;
        if (binder.fragment.listType == 5) {
            collectionType = 2;
            Logger.debug("TAG", "listType = Action_Block");
        } else if (binder.fragment.listType == 0) {
            Logger.debug("TAG", "listType = ACTION_STAR_ATTENTION");
        }
        // String.valueOf turns the account into text, so a null object reference becomes "null".
        binder.fragment.requestCollectAction(collectionType, summary.memberId, "REMOVE", String.valueOf(summary.gotyeAccount), summary);
    }
}
