/*
 * On a tap of a VIP tier's price, stores the tier as the recharge activity's selected tier and
 * creates a new payment popup for its price. It unregisters any payment result receiver left from
 * an earlier tap, keeps a new one tied to this popup and the VIP product type, and shows the popup
 * centred on the view's root.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.RechargeVipActivity;
import com.quavario.hongniang.model.TierInfo;

/**
 * Price button of a VIP tier: remembers the tier (for a voucher picked later) and opens the payment popup.
 */
public class TierClickListener implements View.OnClickListener {
    final RechargeVipActivity activity;
    final TierInfo tier;

    public TierClickListener(RechargeVipActivity activity, TierInfo tier) {
        this.activity = activity;
        this.tier = tier;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTier = tier;
        activity.payDialog = new PaymentPopup(tier, activity, "VIP充值", tier.price);
        if (activity.receiver != null) {
            activity.unregisterReceiver(activity.receiver);
        }
        activity.receiver = new PayResultReceiver(R.string.product_type_b, activity, activity.payDialog, null);
        activity.payDialog.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
    }
}
