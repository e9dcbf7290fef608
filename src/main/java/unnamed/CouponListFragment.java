/*
 * Supplies the coupon tab of TicketsActivity by filling in BaseListFragment's hooks: a fixed URL,
 * empty JSON params, the coupon row layout with CouponItemRenderer, an empty-list hint and image,
 * and the Coupon item class. It also gates the activity's canSwitchTab flag. The flag is cleared
 * when the fragment is created or a refresh starts. It is set again when loading fails, or by a
 * CouponLoadThread after data arrives. Tapping a row opens CouponDetailActivity.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.TicketsActivity;
import com.quavario.hongniang.model.Coupon;
import com.quavario.hongniang.model.Response;

public class CouponListFragment extends BaseListFragment<Coupon> {
	private void openCouponDetail(Coupon coupon) {
		Intent intent = new Intent(getActivity(), CouponDetailActivity.class);
		// The whole Coupon travels as an intent extra under "couponDetail", so it must be a type
		// putExtra accepts.
		intent.putExtra("couponDetail", coupon);
		getActivity().startActivity(intent);
	}

	@Override
	protected String getRequestUrl(int page) {
		// Every page index maps to the same URL.
		return getString(R.string.url_my_coupon);
	}

	@Override
	protected void onDataLoaded(JsonObject params) {
		dismissLoadingDialog();
		super.onDataLoaded(params);
		// The thread sets canSwitchTab back to true only after a 1000 ms sleep, so taps on the
		// other tab are ignored for that time.
		Thread thread = new CouponLoadThread(this);
		thread.start();
	}

	@Override
	protected void onLoadFailed(Response r) {
		dismissLoadingDialog();
		// The host must be a TicketsActivity, or the cast throws ClassCastException.
		TicketsActivity activity = (TicketsActivity) getActivity();
		activity.canSwitchTab = true;
		super.onLoadFailed(r);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.tck_coupon_item;
	}

	@Override
	protected Object buildRequestParams(int pageIndex) {
		// Every page sends the same empty JSON object.
		return new JsonObject();
	}

	@Override
	protected ItemBinder<Coupon> getItemBinder() {
		return new CouponItemRenderer(this);
	}

	@Override
	protected CharSequence getEmptyHint() {
		return "目前没有未使用的打折券";
	}

	@Override
	protected int getEmptyDrawableRes() {
		return R.drawable.ticket_coupon_empty;
	}

	@Override
	protected Class<Coupon> getItemClass() {
		return Coupon.class;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The flag is cleared before super.onActivityCreated runs. TicketsTabListener and
		// TicketsCouponTabListener check it before switching.
		if (getActivity() != null) {
			TicketsActivity activity = (TicketsActivity) getActivity();
			activity.canSwitchTab = false;
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Coupon coupon = (Coupon) getListAdapter().getItem(position);
		openCouponDetail(coupon);
	}

	@Override
	public void onRefresh() {
		// When offline, the spinner and dialog are stopped and the method returns before
		// super.onRefresh, so no request is made and canSwitchTab keeps its current value.
		if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {
			refreshLayout.setRefreshing(false);
			dismissLoadingDialog();
			return;
		}
		TicketsActivity activity = (TicketsActivity) getActivity();
		// Tab taps are blocked from here until onDataLoaded or onLoadFailed runs.
		activity.canSwitchTab = false;
		showLoadingDialog(false);
		super.onRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
