/*
 * Handler side of the one-minute countdown refresh: on message 1 it redraws a pending-payment
 * order list with notifying set, so OrderItemBinder rewrites only the remaining-time text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final OrderListFragment fragment;
	
	RefreshHandler(OrderListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 刷新待付款倒计时
			if (fragment.orderType == 1) {
				fragment.notifying = true;
				if (fragment.adapter != null) {
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.notifying = false;
			}
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
