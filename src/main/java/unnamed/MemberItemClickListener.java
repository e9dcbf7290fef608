/*
 * Handles a tap on a swipe row's surface. In list type 0, with the static fromShoppingMall flag
 * set, it starts the gift-giving screen with the fragment's gift, and does nothing when there is
 * no gift. Otherwise it opens member info. In type 4 that happens only for row 0 or admin level 1;
 * for any other type it always happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.GivingVPGiftActivity;
import com.quavario.hongniang.model.MemberSummary;

class MemberItemClickListener implements View.OnClickListener {
    final MemberItemBinder binder;
    final int position;
    final MemberSummary summary;

    MemberItemClickListener(MemberItemBinder binder, int position, MemberSummary summary) {
        this.binder = binder;
        this.position = position;
        this.summary = summary;
    }

    @Override
    public void onClick(View v) {
        if (binder.fragment.listType == 0 && MemberListFragment2.fromShoppingMall) {
            if (binder.fragment.gift != null) {
                Intent intent = new Intent(binder.fragment.getActivity(), GivingVPGiftActivity.class);
                // The member is taken from the adapter by the position captured at bind time, not
                // from the captured summary.
                intent.putExtra("membersummery", (MemberSummary) binder.fragment.getListAdapter().getItem(position));
                intent.putExtra("vpgift", binder.fragment.gift);
                // Request code 10090 makes the fragment's onActivityResult finish the host
                // activity when the gift screen returns.
                binder.fragment.startActivityForResult(intent, 10090);
            }
        } else {
            if (binder.fragment.listType == 4) {
                if (position == 0 || MemberPermissions.getAdminLevel() == 1) {
                    binder.fragment.openMemberInfo(summary);
                }
            } else {
                binder.fragment.openMemberInfo(summary);
            }
        }
    }
}
