/*
 * Fills one order row of OrderListFragment: product type title and icons, the product image via
 * Picasso, status text, quantity, creation time, total price and, for pending-payment orders, a
 * pay button. It reads the fragment's orderType and notifying flag and calls back into its icon,
 * total and divider helpers. While notifying is set, only the countdown text is rewritten, for
 * RefreshHandler's timed redraw.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.OrderList;
import com.squareup.picasso.Picasso;

class OrderItemBinder implements ItemBinder<OrderList> {
	final OrderListFragment fragment;

	OrderItemBinder(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bind(View row, OrderList item, int position) {
		// Null rows or items are skipped without touching the views.
		if (row == null || item == null) {
			return;
		}

		if (fragment.notifying) {
			fragment.updateCountdown(row, item);
		} else {
			// Display product information
			if (item.productInfo != null) {
				// Product title
				String title;
				// Types 1 and 2 get an event-ticket and a coupon title; every other type is titled
				// as a gift.
				if (item.productInfo.productType == 1) {
					title = "活动门票";
				} else if (item.productInfo.productType == 2) {
					title = "优惠券";
				} else {
					title = "礼品";
				}

				// Icon from getProductIconRes, used as the placeholder while the product image
				// loads.
				int drawable = fragment.getProductIconRes(item.productInfo.productType);
				// The small type badge always gets an icon: ticket for 1, coupon for 2, gift for
				// anything else.
				int errorImg = (item.productInfo.productType == 1) ? R.drawable.ic_order_icon_ticket
						: (item.productInfo.productType == 2) ? R.drawable.ic_order_icon_coupon : R.drawable.ic_order_icon_gift;

				((ImageView) ViewFinder.findCachedView(row, R.id.product_type_icon))
				.setImageDrawable(fragment.getResources().getDrawable(errorImg));

				// product image loaded with Picasso
				Picasso.with(fragment.getActivity()).load(item.productInfo.imageLink)
				.resize(ScreenUtils.dpToPx(fragment.getActivity(), 60.0F), ScreenUtils.dpToPx(fragment.getActivity(), 60.0F)).placeholder(drawable)
				.into((ImageView) ViewFinder.findCachedView(row, R.id.icon));

				((TextView) ViewFinder.findCachedView(row, R.id.name)).setText(title);
				try {
					// Type 2 rows read cancelled, type 3 completed, and type 1 (pending payment)
					// shows the remaining payment time; the divider is 1px only for type 1.
					if (fragment.orderType == 2) {
						((TextView) ViewFinder.findCachedView(row, R.id.delivery_text)).setText("已取消");
						fragment.setFooterDivider(0);
					} else if (fragment.orderType == 3) {
						((TextView) ViewFinder.findCachedView(row, R.id.delivery_text)).setText("已完成");
						fragment.setFooterDivider(0);
					} else if (fragment.orderType == 1) {
						((TextView) ViewFinder.findCachedView(row, R.id.delivery_text)).setText(("剩余时间：" + (DateUtils2
								.formatHoursMinutes(item.orderInfo.paymentExpireTime))));
						fragment.setFooterDivider(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The text is title, space, asterisk, space, quantity, and the span colours only
				// the asterisk red; e.g. title "Gift" gives "Gift * 2" with the span over index 5.
				SpannableString spanString = new SpannableString((item.productInfo.title + " * " + item.orderInfo.quantity));
				ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
				spanString.setSpan(span, item.productInfo.title.length() + 1, item.productInfo.title.length() + 2,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				((TextView) ViewFinder.findCachedView(row, R.id.description)).setText(spanString);
				((TextView) ViewFinder.findCachedView(row, R.id.time)).setText("创建时间：" + (DateUtils2.formatIsoToDateTime(item.orderInfo.createTime)));
				// 总计为订单实际支付总额=（购买的产品数量*单价价格）-优惠价格
				((TextView) ViewFinder.findCachedView(row, R.id.price)).setText("总价：" + (fragment.calculateTotal(item.orderInfo.quantity,
						item.productInfo.price, item.orderInfo.voucherValue)) + " " + fragment.getString(R.string.currency_unit));
				// Only pending-payment rows show the pay button; the cancel button is hidden for
				// every type. A new listener is set on each bind so it holds this row's item.
				if (fragment.orderType == 1) {
					ViewFinder.findCachedView(row, R.id.cancel_order).setVisibility(View.GONE);
					ViewFinder.findCachedView(row, R.id.payment).setVisibility(View.VISIBLE);
					ViewFinder.findCachedView(row, R.id.payment).setOnClickListener(new PayButtonClickListener(this, item));
				} else {
					ViewFinder.findCachedView(row, R.id.cancel_order).setVisibility(View.GONE);
					ViewFinder.findCachedView(row, R.id.payment).setVisibility(View.GONE);
				}
			}
		}
	}
}
