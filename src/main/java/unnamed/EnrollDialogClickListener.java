/*
 * Dialog-button handler that either shows an invite-limit tip or opens SortableMemberListActivity
 * so members can be picked with checkboxes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.SortableMemberListActivity;

public class EnrollDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final EventDetailActivity activity;
    final InvitationManager checker;

    public EnrollDialogClickListener(EventDetailActivity activity, InvitationManager checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A one-element array holding 0 is passed as ids, together with the event id and 1. If
        // exceedsInviteLimit returns true, only the tip is shown.
        int ids[] = {0};
        if (checker.exceedsInviteLimit(ids, EventDetailActivity.getEvent(activity).eventId, 1)) {
            checker.showInviteLimitTip(1);
        } else {
            // The result returns to the activity under request code 1001, and from.activity.class
            // names EventDetailActivity as the caller.
            Intent i = new Intent(activity, SortableMemberListActivity.class);
            i.putExtra("members.list", 0);
            i.putExtra("members.list.checkbox", true);
            i.putExtra("from.activity.class", EventDetailActivity.class.getName());
            activity.startActivityForResult(i, 1001);
        }
    }
}
