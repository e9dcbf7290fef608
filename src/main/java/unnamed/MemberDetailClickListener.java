/*
 * Opens MemberDetailInfoActivity for the member shown by the fragment, passing only "member.id"
 * and, unlike PreferenceClickListener, no scroll target.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberDetailInfoActivity;

class MemberDetailClickListener implements View.OnClickListener {
	final PersonDetailFragment fragment;

	MemberDetailClickListener(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				MemberDetailInfoActivity.class);
		intent.putExtra("member.id", fragment.member.memberId);
		fragment.startActivity(intent);
	}
}
