/*
 * Order list screen built on PagedListFragment: it requests pages of one order type from the order
 * endpoint and binds rows with OrderItemBinder. A daemon Timer fires RefreshTimerTask every
 * minute; the task posts to RefreshHandler, which for pending-payment lists sets notifying and
 * redraws rows so only their countdown text changes. PayButtonClickListener stores the payment
 * popup and its broadcast receiver here so onDestroy can unregister the receiver.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.OrderList;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class OrderListFragment extends PagedListFragment<OrderList> implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Sent as "type" in each request; the row binder treats 1 as pending payment, 2 as cancelled
	 * and 3 as completed.
	 */
	int orderType;
	PaymentPopup paymentPopup;
	PayResultReceiver receiver;

	/**
	 * Icon resource for a product type, 0 if there is none.
	 */
	final int getProductIconRes(int type) {
		int resId;
		switch (type) {
		case 1:
			resId = R.drawable.ic_order_ticket;
			break;
		case 2:
			resId = R.drawable.ic_order_coupon;
			break;
		case 4:
			resId = R.drawable.ic_order_gift;
			break;
		default:
			resId = 0;
		}
		return resId;
	}

	/**
	 * Each value is rounded to two places half-up before the math, and a result at or below zero
	 * becomes 0; e.g. 3 × 19.99 − 5 gives 54.97, while 1 × 10 − 15 gives 0.
	 */
	protected float calculateTotal(int quantity, float price, float voucher) {
		BigDecimal qua = new BigDecimal(quantity).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal pr = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal vo = new BigDecimal(voucher).setScale(2, BigDecimal.ROUND_HALF_UP);

		BigDecimal total = qua.multiply(pr);
		total = total.subtract(vo).setScale(2, BigDecimal.ROUND_HALF_UP);
		if (total.compareTo(new BigDecimal(0)) > 0) {
			return total.floatValue();
		} else {
			return 0;
		}
	}

	// periodic refresh of the payment countdowns
	boolean notifying = false;
	private Timer refreshTimer = null;
	/**
	 * Created with the fragment, so it handles messages on the thread that built the fragment.
	 */
	final Handler refreshHandler = new RefreshHandler(this);
	TimerTask refreshTask = new RefreshTimerTask(this);

	/**
	 * Updates only the remaining-time text of a row.
	 */
	final void updateCountdown(View v, OrderList item) {
		try {
			TextView dt = (TextView) v.findViewById(R.id.delivery_text);
			// Other order types keep the text set at bind time; errors such as a missing view are
			// ignored.
			if (orderType == 1) {
				dt.setText("剩余时间：" + (DateUtils2.formatHoursMinutes(item.orderInfo.paymentExpireTime)));
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_order_list;
	}

	@Override
	protected String getRequestUrl(int page) {
		// The page number is not part of the URL; buildRequestParams puts it in the body.
		return getString(R.string.order_list_url);
	}

	@Override
	protected void onDataLoaded(JsonObject payload) {
		// New data ends any countdown-only redraw so rows are bound in full.
		notifying = false;
		super.onDataLoaded(payload);
	}

	@Override
	protected Class<OrderList> getItemClass() {
		return OrderList.class;
	}

	@Override
	protected Object buildRequestParams(int page) {
		// A request for page 0 empties the existing rows first; loadPage calls this method twice
		// per request.
		if (adapter != null && pageNumber == 0) {
			adapter.clear();
		}
		JsonObject params = new JsonObject();
		// Body is {"pageNum": page, "type": orderType}.
		params.addProperty("pageNum", page);
		params.addProperty("type", orderType);
		return params;
	}

	@Override
	protected ItemBinder<OrderList> getItemBinder() {
		return new OrderItemBinder(this);
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	@Override
	protected CharSequence getEmptyHint() {
		return getString(R.string.no_order_record);
	}

	@Override
	protected int getEmptyDrawableRes() {
		return 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// reload runs first and sets the loading flag, so the loadPage inside
		// super.onActivityCreated returns without sending a second request while the first is
		// pending.
		reload();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// refresh the countdowns once a minute
		refreshTimer = new Timer(true);
		// The first tick runs at once, then every 60 000 ms on a daemon timer thread.
		refreshTimer.schedule(refreshTask, 0, 60 * 1000);
	}

	@Override
	public void onDestroy() {
		Logger.debug("TAG", "PLACEORDERFRGMENT" + orderType + "  has been  DESTORIED");
		// Cancelling stops further ticks; the receiver exists only if a pay button was used.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = null;
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

}
