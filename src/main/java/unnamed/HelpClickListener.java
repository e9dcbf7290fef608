/*
 * Opens WebviewActivity on the deposit-guide link with the wealth-value title; the remaining
 * extras are passed to that activity as fixed values.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.WebviewActivity;

class HelpClickListener implements View.OnClickListener {
	final DatingApplyFragment fragment;

	HelpClickListener(DatingApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				WebviewActivity.class);
		intent.putExtra("url",
				fragment.getString(R.string.link_guide_dating_deposit));
		intent.putExtra("title",
				fragment.getString(R.string.title_activity_wealth_value_general));
		intent.putExtra("return key", "yes");
		intent.putExtra("ToShareSocial", false);

		fragment.startActivity(intent);
	}
}
