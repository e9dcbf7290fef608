/*
 * Click handler on the recharge screen that launches the voucher-code screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeActivity;
import com.quavario.hongniang.UsingVoucherCodeActivity;

/**
 * Opens the recharge-code screen (voucher type 1); RechargeActivity waits for it under its requestCode.
 */
public class RechargeClickListener4 implements View.OnClickListener {
    final RechargeActivity activity;

    public RechargeClickListener4(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The request code is read from the activity's field at click time, so a changed value
        // takes effect on the next click.
        activity.startActivityForResult(new Intent(activity, UsingVoucherCodeActivity.class).putExtra("voucher_type", 1),
                activity.requestCode);
    }
}
