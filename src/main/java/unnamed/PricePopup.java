/*
 * Builds a focusable, centred confirmation popup from the popup_price layout, showing the
 * HTML-formatted price message and an optional sub-line. Either button closes it. Only confirm
 * goes on to check the member's wealth against the cached service price, then either asks the
 * fragment to fill the given group and text view with the last login time or opens VIP recharge.
 */
package unnamed;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.RechargeVipActivity;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.ServiceInfoObj;

/**
 * Asks before spending wealth on the "ViewLastLoginTime" service. With enough wealth the fragment
 * loads the last login time; otherwise the VIP recharge screen opens.
 */
public class PricePopup extends PopupWindow implements View.OnClickListener {
	final BaseActivity activity;
	final PersonDetailFragment fragment;
	final ViewGroup group;
	final TextView textView;

	public PricePopup(BaseActivity activity, View parent, String message, String subMessage, int width, int height,
			PersonDetailFragment fragment, ViewGroup group, TextView textView) {
		super(activity.getLayoutInflater().inflate(R.layout.popup_price, null), width, height, true);
		this.activity = activity;
		this.fragment = fragment;
		this.group = group;
		this.textView = textView;
		View view = getContentView();
		((TextView) view.findViewById(R.id.price_message)).setText(Html.fromHtml(message));
		TextView sub = (TextView) view.findViewById(R.id.price_sub);
		sub.setText(subMessage);
		// An empty or null subMessage hides the sub-line entirely instead of leaving a blank gap.
		sub.setVisibility(TextUtils.isEmpty(subMessage) ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.price_confirm).setOnClickListener(this);
		view.findViewById(R.id.price_cancel).setOnClickListener(this);
		setOutsideTouchable(true);
		// With a null parent the popup is built but not shown.
		if (parent != null)
			showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() != R.id.price_confirm)
			return;
		ServiceInfoObj service = ServiceInfoCache.getServiceInfo("ViewLastLoginTime");
		Member me = UserSession.getMember();
		// A missing service entry or signed-out member counts as too little wealth; for example,
		// wealth 30 against price 50 also opens recharge.
		if (service != null && me != null && me.wealthValue >= service.price) {
			fragment.loadLastLoginTime(group, textView);
		} else {
			activity.startActivity(new Intent(activity, RechargeVipActivity.class));
		}
	}
}
