/*
 * Logs an analytics event, then opens DatingListActivity for the member shown by the fragment with
 * list type 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingListActivity;
import com.umeng.analytics.MobclickAgent;

class DatingHistoryClickListener implements View.OnClickListener {
	final PersonDetailFragment fragment;

	DatingHistoryClickListener(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(
				fragment.getActivity(), "viewPersonDatingHistory");
		Intent i = new Intent(fragment.getActivity(),
				DatingListActivity.class);
		i.putExtra("member.id", fragment.member.memberId);
		// This value picks which list DatingListActivity shows; DatingListClickListener passes 1
		// for the same screen.
		i.putExtra("LIST_TYPE", 3);
		fragment.startActivity(i);
	}
}
