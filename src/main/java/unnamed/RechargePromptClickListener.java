/*
 * If the "ViewLastLoginTime" service is in the service cache, shows a price popup that offers to
 * reveal the member's last login at that price. Otherwise it sends the user to the VIP recharge
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.RechargeVipActivity;

class RechargePromptClickListener implements View.OnClickListener {
	final PersonDetailFragment fragment;
	final ViewGroup group;
	final TextView view;

	RechargePromptClickListener(PersonDetailFragment fragment,
			ViewGroup viewGroup, TextView textView) {
		this.fragment = fragment;
		group = viewGroup;
		view = textView;
	}

	@Override
	public void onClick(View v) {
		if (ServiceInfoCache.getServiceInfo("ViewLastLoginTime") != null) {
			// The price is wrapped in an HTML font tag and placed into the prompt text; the
			// fragment, row group and text view are handed to the popup.
			new PricePopup(
					(BaseActivity) fragment.getActivity(),
					fragment.getView(),
					String.format("使用%s查看TA的上线时间", new Object[] { (new StringBuilder())
							.append("<font color=\"#f4a460\">")
							.append(ServiceInfoCache.getServiceInfo("ViewLastLoginTime").price)
							.append("财富值</font>").toString() }), "", -2, -2, fragment,
					group, view);
		} else {
			Intent i = new Intent(fragment.getActivity(),
					RechargeVipActivity.class);
			fragment.getActivity().startActivity(i);
		}
	}
}
