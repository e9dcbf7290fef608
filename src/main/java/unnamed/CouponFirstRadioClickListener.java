/*
 * Routes a click to BuyingCouponPlaceOrderActivity.selectPayment with both payment radios in the
 * same order every time, leaving it to the activity to check a radio and record the choice; the
 * body matches CouponFirstRadioCheckListener.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;

public class CouponFirstRadioClickListener implements View.OnClickListener {
    final BuyingCouponPlaceOrderActivity activity;
    final RadioButton firstRadio;
    final RadioButton secondRadio;

    public CouponFirstRadioClickListener(BuyingCouponPlaceOrderActivity activity, RadioButton firstRadio, RadioButton secondRadio) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    @Override
    public void onClick(View view) {
        BuyingCouponPlaceOrderActivity.selectPayment(activity, firstRadio, secondRadio);
    }
}
