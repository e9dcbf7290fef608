/*
 * Recomputes the displayed rank from the current deposit text against the ranking already loaded
 * into the fragment, without a new request.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.TextView;

class RankRefreshListener implements View.OnClickListener {
	final DatingApplyFragment fragment;
	final View rootView;

	RankRefreshListener(DatingApplyFragment fragment, View rootView) {
		this.fragment = fragment;
		this.rootView = rootView;
	}

	@Override
	public void onClick(View v) {
		// The entered deposit, not the user's wealth, is what gets ranked; empty input ranks as 0.
		int wealthValue = fragment.getDeposit();

		int rank = fragment.getRankByWealth(wealthValue);

		((TextView) rootView.findViewById(R.id.tv_deposit_rank)).setText(""
				+ rank);
	}
}
