/*
 * Handles taps on the button given to it. When canSwitchTab is true, it styles that button as
 * pressed and activity.ticketButton as normal, then replaces the content of frameLayout with a new
 * CouponListFragment.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.quavario.hongniang.R;
import com.quavario.hongniang.TicketsActivity;

public class TicketsTabListener implements View.OnClickListener {
	final TicketsActivity activity;

	public TicketsTabListener(TicketsActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// The flag is false while either list is loading, so taps during a load are dropped with
		// no styling change.
		if (activity.canSwitchTab) {
			Button btnTicket = (Button) v;
			btnTicket.setBackgroundResource(R.drawable.btn1_check_pressed);
			btnTicket.setTextColor(activity.getResources().getColor(
					R.color.index_text_bg));
			activity.ticketButton.setBackgroundResource(R.drawable.btn1_check_normal);
			activity.ticketButton.setTextColor(activity.getResources().getColor(
					R.color.profile_title_bg));
			// Every allowed tap builds a new CouponListFragment, even if one is already shown;
			// that fragment blocks switching again once it is created.
			BaseListFragment fragment = new CouponListFragment();
			android.app.FragmentTransaction transaction = activity
					.getFragmentManager().beginTransaction();
			transaction.replace(R.id.frameLayout, fragment);
			transaction.commit();
		}

	}

}
