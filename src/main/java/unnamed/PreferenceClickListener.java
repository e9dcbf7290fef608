/*
 * Opens MemberDetailInfoActivity for the shown member with "scroll.to" set to "preference". This
 * asks the same screen that MemberDetailClickListener opens to scroll to its preference section.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberDetailInfoActivity;

class PreferenceClickListener implements View.OnClickListener {
	final PersonDetailFragment fragment;

	PreferenceClickListener(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				MemberDetailInfoActivity.class);
		intent.putExtra("member.id", fragment.member.memberId);
		intent.putExtra("scroll.to", "preference");
		fragment.startActivity(intent);
	}
}
