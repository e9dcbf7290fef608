/*
 * Pay button handler for a pending-payment order row: it builds a PaymentPopup for the order with
 * the amount quantity × price − voucher, stores it on the fragment, and when the fragment still
 * has a view it creates a PayResultReceiver and shows the popup centred over that view.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.OrderList;

class PayButtonClickListener implements View.OnClickListener {
	final OrderItemBinder binder;
	final OrderList item;

	PayButtonClickListener(OrderItemBinder binder, OrderList item) {
		this.binder = binder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// 创建支付窗口对象
		binder.fragment.paymentPopup = new PaymentPopup(item.orderInfo, (BaseDialogActivity) binder.fragment.getActivity(),
				"订单支付", ((item.orderInfo.quantity * item.productInfo.price) - item.orderInfo.voucherValue), binder.fragment);
		// 开启广播监听
		View parent = binder.fragment.getView();
		// Without a root view there is nothing to anchor the popup to, so neither receiver nor
		// popup is created.
		if (parent != null) {
			binder.fragment.receiver = new PayResultReceiver(R.string.order_list, binder.fragment.getActivity(),
					binder.fragment.paymentPopup, binder.fragment);
			// 固定到画面中心的popup
			binder.fragment.paymentPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}
}
