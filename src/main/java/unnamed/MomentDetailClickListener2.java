/*
 * Opens MomentDetailActivity for the moment id fixed when a session row was bound. The id is
 * passed as the "MOMENT_ID" extra, and the fragment's activity starts the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MomentDetailActivity;

class MomentDetailClickListener2 implements View.OnClickListener {

	final GotyeChatFragment owner;
	final int momentId;

	MomentDetailClickListener2(GotyeChatFragment owner, int momentId) {
		this.owner = owner;
		this.momentId = momentId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.owner.getActivity(), MomentDetailActivity.class);
		intent.putExtra("MOMENT_ID", this.momentId);
		this.owner.getActivity().startActivity(intent);
	}
}
