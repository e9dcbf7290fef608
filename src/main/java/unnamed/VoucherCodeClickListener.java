/*
 * Opens UsingVoucherCodeActivity for a result, with voucher_type 3 and request code 32765, unless
 * vouchers are refused for this product. The refusal needs a non-null product with voucherEnabled
 * false and productType 4; a null product, or any other type, still opens the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;
import com.quavario.hongniang.UsingVoucherCodeActivity;

public class VoucherCodeClickListener implements View.OnClickListener {
    final BuyingCouponPlaceOrderActivity activity;

    public VoucherCodeClickListener(BuyingCouponPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((activity.product != null && !activity.product.voucherEnabled) && activity.product.productType == 4) {
            activity.showMessageDialog("无法使用优惠码", "该商品无法使用优惠码！");
        } else {
            activity.startActivityForResult(new Intent(activity, UsingVoucherCodeActivity.class)
                    .putExtra("voucher_type", 3), 32765);
        }
    }
}
