/*
 * Logs an analytics event for a tapped advertisement row, then opens WebviewActivity on the link
 * given at construction, with social sharing turned on.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.WebviewActivity;
import com.umeng.analytics.MobclickAgent;

class AdvMomentClickListener implements View.OnClickListener {

	final MomentListAdapter owner;
	final String url;

	AdvMomentClickListener(MomentListAdapter owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View ad) {
		MobclickAgent.onEvent(owner.fragment.getActivity(), "MOMENT_AdvMoment");
		Intent intent = new Intent(this.owner.fragment.getActivity(),
				WebviewActivity.class);
		// The title is read from the advertisementFooterText child of the tapped view, so that
		// view must contain it.
		intent.putExtra(
				"title",
				((TextView) ad
						.findViewById(com.quavario.hongniang.R.id.advertisementFooterText))
						.getText().toString());
		intent.putExtra("url", this.url);
		intent.putExtra("ToShareSocial", true);
		this.owner.fragment.startActivity(intent);
	}
}
