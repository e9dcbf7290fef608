/*
 * Opens the member list for the summaries array captured when the member list loaded, not for the
 * fragment's current list.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MemberSummary;

class MemberAvatarClickListener implements View.OnClickListener {
	final MemberListCallback2 callback;
	final MemberSummary[] summaries;

	MemberAvatarClickListener(MemberListCallback2 callback, MemberSummary[] summaries) {
		this.callback = callback;
		this.summaries = summaries;
	}

	@Override
	public void onClick(View view) {
		callback.fragment.openMemberList(this.summaries);
	}
}
