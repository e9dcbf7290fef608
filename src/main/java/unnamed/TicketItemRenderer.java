/*
 * Fills one ticket row with the title, the start time in full date-time form (shown in the
 * tkti_tvEndTime view) and the location. It then colors the row through
 * TicketListFragment.applyStatusColors: one set of colors when ticketStatus is 5 and another set
 * otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Ticket;

import java.util.Calendar;

class TicketItemRenderer implements ItemBinder<Ticket> {
	final TicketListFragment fragment;

	TicketItemRenderer(TicketListFragment f) {
		fragment = f;
	}

	@Override
	public void bind(View view, Ticket value, int position) {
		Calendar sTime = DateUtils2.parseCalendar(value.startTime);
		TextView title = (TextView) view.findViewById(R.id.tkti_tvTitle);
		title.setText(value.eventTitle);
		TextView time = (TextView) view.findViewById(R.id.tkti_tvEndTime);
		time.setText(DateUtils2.formatFullDateTime(sTime));
		TextView hall = (TextView) view.findViewById(R.id.tkti_tvHall);
		String location = value.location;
		hall.setText(location);
		// Status 5 is the only value treated this way; TicketListFragment.onListItemClick applies
		// the same test to skip the detail dialog.
		boolean inUse = value.ticketStatus == 5;
		if (inUse) {
			fragment.applyStatusColors(view, R.color.coupon_gray,
					R.color.prompt_text, R.color.prompt_text,
					R.color.coupon_gray);
		} else {
			fragment.applyStatusColors(view, R.color.profile_item_bar,
					R.color.coupon_gray, R.color.coupon_gray, R.color.level_gray);
		}
	}
}
