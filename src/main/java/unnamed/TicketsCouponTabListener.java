/*
 * Handles taps on the button given to it. When canSwitchTab is true, it styles that button as
 * pressed and activity.couponButton as normal, then replaces the content of frameLayout with a new
 * TicketListFragment.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.quavario.hongniang.R;
import com.quavario.hongniang.TicketsActivity;

public class TicketsCouponTabListener implements View.OnClickListener {
	final TicketsActivity activity;

	public TicketsCouponTabListener(TicketsActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// While a list is loading the flag is false, so taps are ignored entirely and neither
		// button's styling changes.
		if (activity.canSwitchTab) {
			// The view must be a Button, or the cast throws.
			Button btnCoupon = (Button) v;
			btnCoupon.setBackgroundResource(R.drawable.btn1_check_pressed);
			btnCoupon.setTextColor(activity.getResources().getColor(
					R.color.index_text_bg));
			activity.couponButton.setBackgroundResource(R.drawable.btn1_check_normal);
			activity.couponButton.setTextColor(activity.getResources().getColor(
					R.color.profile_title_bg));
			// A new fragment is created on every allowed tap, even if a ticket list is already
			// showing; its onActivityCreated clears the flag again.
			BaseListFragment fragment = new TicketListFragment();
			android.app.FragmentTransaction transaction = activity
					.getFragmentManager().beginTransaction();
			transaction.replace(R.id.frameLayout, fragment);
			transaction.commit();
		}
	}
}
