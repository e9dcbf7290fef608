/*
 * Routes a click to BuyingCouponPlaceOrderActivity.selectOtherPayment with both payment radios in
 * the same order every time, leaving it to the activity to check a radio and record the choice;
 * the body matches CouponSecondRadioCheckListener.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;

public class CouponSecondRadioClickListener implements View.OnClickListener {
    final BuyingCouponPlaceOrderActivity activity;
    final RadioButton firstRadio;
    final RadioButton secondRadio;

    public CouponSecondRadioClickListener(BuyingCouponPlaceOrderActivity activity, RadioButton firstRadio, RadioButton secondRadio) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    @Override
    public void onClick(View view) {
        BuyingCouponPlaceOrderActivity.selectOtherPayment(activity, firstRadio, secondRadio);
    }
}
