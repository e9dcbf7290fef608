/*
 * Finishes the order activity when the dialog button it is attached to is pressed; which is
 * ignored, so every button it serves behaves the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;

public class CouponDialogFinishListener implements DialogInterface.OnClickListener {
    final BuyingCouponPlaceOrderActivity activity;

    public CouponDialogFinishListener(BuyingCouponPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
    
}
