/*
 * Validates the typed deposit before enrolling. The deposit must be at least 5 and no more than
 * the user's wealth; otherwise an alert is shown and no request is sent.
 */
package unnamed;

import android.view.View;

class EnrollClickListener implements View.OnClickListener {
	final DatingApplyFragment fragment;
	final int datingId;

	EnrollClickListener(DatingApplyFragment fragment, int datingId) {
		this.fragment = fragment;
		this.datingId = datingId;
	}

	@Override
	public void onClick(View v) {

		int deposit = fragment.getDeposit();

		if (deposit < 5) {

			fragment.showDialog("担保金过少", "担保的财富值至少为5！");

			return;
		}

		// With no user info, wealth stays 0, so every deposit is refused. Example: wealth 12.5
		// allows 12 but refuses 13.
		float wealthValue = 0;

		if (UserSession.getUser() != null && UserSession.getUser().info != null) {
			wealthValue = UserSession.getUser().info.wealthValue;
		}

		if (deposit > wealthValue) {

			fragment.showDialog("财富值不足", "财富值不足担保！");

			return;
		}

		fragment.enroll(datingId, deposit);
	}
}
