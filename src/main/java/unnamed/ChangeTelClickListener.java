/*
 * Starts ChangeTelActivity from the order activity for a result, so its outcome returns to that
 * activity's onActivityResult under request code 32766.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;
import com.quavario.hongniang.ChangeTelActivity;

public class ChangeTelClickListener implements View.OnClickListener {
    final BuyingCouponPlaceOrderActivity activity;

    public ChangeTelClickListener(BuyingCouponPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ChangeTelActivity.class),
                32766);
    }
}
