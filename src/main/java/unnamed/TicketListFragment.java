/*
 * Supplies the ticket tab of TicketsActivity through BaseListFragment's hooks: a fixed URL, empty
 * JSON params, the ticket row layout with TicketItemRenderer, and an empty-list hint and image.
 * Like the coupon tab, it clears the activity's canSwitchTab flag when created or refreshing. It
 * sets the flag again on failure, when offline, or through a TicketLoadThread after data arrives.
 * applyStatusColors is the coloring routine the renderer calls for each row. Tapping a row whose
 * status is not 5 opens a TicketDialogFragment.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.TicketsActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.Ticket;

public class TicketListFragment extends BaseListFragment<Ticket> {
	/**
	 * Takes color resource ids, not color values, and resolves each one with
	 * getResources().getColor. The first goes to the left stripe, the second to the venue text,
	 * the third to the label line's background, and textColor to five texts (label, date, title,
	 * vm, hall). For status 5 the renderer passes coupon_gray, prompt_text, prompt_text and
	 * coupon_gray. The fragment must be attached, because getResources needs a host.
	 */
	final void applyStatusColors(View view, int stripeColor, int TicketVenueColor,
			int TicketEventColor, int textColor) {
		View Striper = view.findViewById(R.id.tkti_barLeftStriper);
		Striper.setBackgroundColor(getResources().getColor(stripeColor));
		TextView TicketVenue = (TextView) view
				.findViewById(R.id.tkti_tvTicketVenue);
		TicketVenue.setTextColor(getResources().getColor(TicketVenueColor));
		View line = view.findViewById(R.id.tkti_includeTickLabel);
		line.setBackgroundColor(getResources().getColor(TicketEventColor));
		TextView label = (TextView) view.findViewById(R.id.tkti_tvTickLabel);
		label.setTextColor(getResources().getColor(textColor));
		TextView dateOutput = (TextView) view.findViewById(R.id.tkti_tvEndTime);
		dateOutput.setTextColor(getResources().getColor(textColor));
		TextView titleOutput = (TextView) view.findViewById(R.id.tkti_tvTitle);
		titleOutput.setTextColor(getResources().getColor(textColor));
		TextView vm = (TextView) view.findViewById(R.id.tkti_tvVM);
		vm.setTextColor(getResources().getColor(textColor));
		TextView hallOutput = (TextView) view.findViewById(R.id.tkti_tvHall);
		hallOutput.setTextColor(getResources().getColor(textColor));
	}

	private void showTicketDetail(Ticket ticket) {
		// Each allowed tap creates a new dialog and shows it under the tag "ticket_detail".
		TicketDialogFragment dialog = TicketDialogFragment.newInstance(ticket);
		dialog.show(getFragmentManager(), "ticket_detail");
	}

	@Override
	protected String getRequestUrl(int pageIndex) {
		return getString(R.string.url_my_ticket);
	}

	@Override
	protected void onDataLoaded(JsonObject params) {
		dismissLoadingDialog();
		super.onDataLoaded(params);
		// TicketLoadThread sleeps 500 ms before setting canSwitchTab, half the coupon tab's 1000
		// ms wait.
		Thread thread = new TicketLoadThread(this);
		thread.start();
	}

	@Override
	protected void onLoadFailed(Response r) {
		dismissLoadingDialog();
		// The flag is set after super.onLoadFailed returns, which is the reverse of the coupon
		// tab's order. The host must be a non-null TicketsActivity.
		super.onLoadFailed(r);
		TicketsActivity activity = (TicketsActivity) getActivity();
		activity.canSwitchTab = true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.tck_ticket_item;
	}

	@Override
	protected Object buildRequestParams(int pageIndex) {
		// Every page sends the same empty JSON object.
		return new JsonObject();
	}

	@Override
	protected ItemBinder<Ticket> getItemBinder() {
		return new TicketItemRenderer(this);
	}

	@Override
	protected CharSequence getEmptyHint() {
		return "目前没有未使用的门票";
	}

	@Override
	protected int getEmptyDrawableRes() {
		return R.drawable.ticket_coupon_empty;
	}

	@Override
	protected Class<Ticket> getItemClass() {
		return Ticket.class;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The flag is cleared before the base class's onActivityCreated runs, so the tab buttons
		// ignore taps until a load ends.
		if (getActivity() != null) {
			TicketsActivity activity = (TicketsActivity) getActivity();
			activity.canSwitchTab = false;
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Ticket ticket = (Ticket) getListAdapter().getItem(position);
		DateUtils2.parseCalendar(ticket.startTime);
		// Rows with status 5 ignore taps, which matches the colors TicketItemRenderer gives them.
		boolean inUse = ticket.ticketStatus == 5;
		if (!inUse) {
			showTicketDetail(ticket);
		}
	}

	@Override
	public void onRefresh() {
		TicketsActivity activity = (TicketsActivity) getActivity();
		// A detached fragment returns without stopping the spinner or the dialog.
		if (activity != null) {
			activity.canSwitchTab = false;
			// When offline, the spinner and dialog are stopped and canSwitchTab is restored before
			// returning, so the tabs stay usable and no request is sent.
			if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {
				refreshLayout.setRefreshing(false);
				dismissLoadingDialog();
				activity.canSwitchTab = true;
				return;
			}
			showLoadingDialog(false);
			super.onRefresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}


}
