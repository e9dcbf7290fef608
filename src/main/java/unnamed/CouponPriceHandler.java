/*
 * Refreshes order-screen views from message codes on the thread whose looper created the handler.
 * Code 32765 redraws the confirm label, the voucher label, the total and the pay amount from the
 * activity's price fields and voucher value; code 32766 redraws the masked mobile number. Every
 * other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;
import com.quavario.hongniang.R;

public class CouponPriceHandler extends Handler {
	final BuyingCouponPlaceOrderActivity activity;

	public CouponPriceHandler(BuyingCouponPlaceOrderActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// update price
		if(msg.what == 32765) {
			((TextView) activity.findViewById(R.id.tv_fukuanfangshi_zhifu))
					.setText("确认支付￥"
							+ activity.calculatePrice(1,
									activity.totalPrice, BuyingCouponPlaceOrderActivity.getVoucherValue(activity)));

			// The discount label is shown and textView13 is hidden, so one replaces the other once
			// a voucher applies.
			TextView tv_voucher_code_used = (TextView) activity
					.findViewById(R.id.tv_voucher_code_used);
			
			tv_voucher_code_used.setText("优惠￥"+BuyingCouponPlaceOrderActivity.getVoucherValue(activity));
			tv_voucher_code_used.setVisibility(View.VISIBLE);
			activity
					.findViewById(R.id.textView13)
					.setVisibility(View.GONE);

			// The total passes a zero discount, while the pay amount below subtracts the voucher
			// value.
			activity.totalPriceView.setText(""
					+ activity.calculatePrice(1,
							activity.totalPrice, 0.0F));
			float payAmount = activity.calculatePrice(1,
					activity.totalPrice, BuyingCouponPlaceOrderActivity.getVoucherValue(activity));
			
			// A zero or negative result is shown as "0.0"; the confirm label above uses the
			// unclamped value.
			if(payAmount <= 0){
				payAmount = 0;
			}
			
			activity.payAmountView.setText(""+payAmount);

		}else if(msg.what == 32766){
			// update mobile
			activity.mobileView.setText(TextHelper.maskMiddle(activity.mobileNum));
		}
		
	}
}
