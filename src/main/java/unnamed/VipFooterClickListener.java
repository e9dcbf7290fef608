/*
 * Click handler for the VIP recharge screen that opens UsingVoucherCodeActivity with the extra
 * voucher_type set to 1, using the stored activity both as the intent's context and as the one
 * that starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeVipActivity;
import com.quavario.hongniang.UsingVoucherCodeActivity;

/**
 * Footer under the VIP tiers: opens the recharge-code screen (voucher type 1).
 */
public class VipFooterClickListener implements View.OnClickListener {
    final RechargeVipActivity activity;

    public VipFooterClickListener(RechargeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UsingVoucherCodeActivity.class).putExtra("voucher_type", 1));
    }
}
