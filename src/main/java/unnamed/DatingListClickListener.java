/*
 * Opens the member's dating list only if the signed-in user has accepted the dating agreement;
 * otherwise it shows a denial dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingListActivity;
import com.quavario.hongniang.R;
import com.umeng.analytics.MobclickAgent;

class DatingListClickListener implements View.OnClickListener {
	final PersonDetailFragment fragment;

	DatingListClickListener(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The agreement flag is stored per user, under "DATING_AGREEMENT_" followed by the
		// signed-in member's id, so id 42 reads the key "DATING_AGREEMENT_42".
		boolean hasAgreed = Boolean.valueOf(PrefsCache.getBoolean2(fragment
				.getActivity(), (new StringBuilder()).append("DATING_AGREEMENT_")
				.append(UserSession.getUser().memberId).toString()));

		if (hasAgreed) {
			MobclickAgent.onEvent(
					fragment.getActivity(),
					"viewPersonActiveDating");
			Intent datingIntent = new Intent(fragment
					.getActivity(), DatingListActivity.class);
			datingIntent.putExtra("member.id", fragment.member.memberId);
			// List type 1, unlike the 3 that DatingHistoryClickListener sends.
			datingIntent.putExtra("LIST_TYPE", 1);
			fragment.startActivity(datingIntent);
		} else {
			fragment.showDialog(
					fragment.getString(R.string.dating_list_denied_title), fragment
							.getString(R.string.dating_list_denied_message));
		}
	}
}
