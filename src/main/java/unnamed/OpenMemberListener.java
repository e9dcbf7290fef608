/*
 * Avatar click handler that opens MemberInfoActivity for the member who wrote the comment at the
 * saved position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;

class OpenMemberListener implements View.OnClickListener {
	final CommentAdapter2 adapter;
	final int position;

	OpenMemberListener(CommentAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(),
				MemberInfoActivity.class);
		// The member id is passed under the key "member.id", so the receiving activity must read
		// that same key.
		intent.putExtra("member.id", adapter.comments.get(position).memberId);
		adapter.fragment.startActivity(intent);
	}
}
