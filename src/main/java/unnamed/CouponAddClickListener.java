/*
 * Forwards a click to BuyingCouponPlaceOrderActivity.adjustQuantity with the quantity field, the
 * "ADD" action and the activity's total-price view; adjustQuantity does all the work on the
 * quantity and the price.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;

public class CouponAddClickListener implements View.OnClickListener {
    final BuyingCouponPlaceOrderActivity activity;
    final EditText text;

    public CouponAddClickListener(BuyingCouponPlaceOrderActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        BuyingCouponPlaceOrderActivity.adjustQuantity(activity, text, "ADD",
                        activity.totalPriceView);
    }
}
