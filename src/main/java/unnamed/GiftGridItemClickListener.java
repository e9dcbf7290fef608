/*
 * Handles a tap on one gift cell of the adapter's grid. From the owner's mode and role it either
 * opens the received-gift screen or shows a gift popup. Everything it reads or writes lives on the
 * adapter's owner: mode, role, activity, memberSummary, anchorView and popup.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReceivedVPGiftActivity;
import com.quavario.hongniang.model.VPGift;

class GiftGridItemClickListener implements View.OnClickListener {
    final GiftGridAdapter adapter;
    final VPGift gift;
    final ViewGroup parent;

    GiftGridItemClickListener(GiftGridAdapter adapter, VPGift gift, ViewGroup parent) {
        this.adapter = adapter;
        this.gift = gift;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Only mode 2 with role 0 opens ReceivedVPGiftActivity, carrying the gift and the owner's
        // member summary under the keys "vpgift" and "membersummery". Every other combination
        // shows the popup.
        if (adapter.owner.mode == 2 && adapter.owner.role == 0) {//查看礼物
            Intent intent = new Intent(adapter.owner.activity, ReceivedVPGiftActivity.class);
            intent.putExtra("vpgift", gift);
            intent.putExtra("membersummery", adapter.owner.memberSummary);
            adapter.owner.activity.startActivity(intent);
        } else {//礼物弹窗
            // A new popup is built on each tap and stored in the owner's popup field, replacing
            // any earlier reference. Mode 1 becomes the boolean flag and any other mode becomes
            // false.
            adapter.owner.popup = new GiftPopupWindow(adapter.owner.activity, adapter.owner.mode == 1 ? true : false, gift, parent, adapter.owner.memberSummary);
            if (!adapter.owner.popup.isShowing()) {
                adapter.owner.popup.setAnimationStyle(R.style.popwin_anim_style);
                // With no anchor view the popup is still created and stored, but it is not shown.
                if (adapter.owner.anchorView != null)
                    adapter.owner.popup.showAtLocation(adapter.owner.anchorView, Gravity.CENTER, 0, 0);
            }
        }
    }
}
