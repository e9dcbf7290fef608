package unnamed;

import android.view.View;

import com.quavario.hongniang.model.MemberSummary;

/**
 * Opens the member list for the fixed summaries array when the members strip is tapped;
 * MemberListCallback2 attaches it only for the owner or a user with official rights.
 */
class MemberPanelClickListener implements View.OnClickListener {
	final MemberListCallback2 callback;
	final MemberSummary[] summaries;

	MemberPanelClickListener(MemberListCallback2 callback, MemberSummary[] summaries) {
		this.callback = callback;
		this.summaries = summaries;
	}

	@Override
	public void onClick(View view) {
		callback.fragment.openMemberList(this.summaries);
	}
}
