/*
 * Row click handler from MemberListAdapter2 that opens MemberInfoActivity for one member, passing
 * the member's id as the extra "member.id". The Intent is built from the adapter's context and
 * started by the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.Member;

class MemberItemClickListener2 implements View.OnClickListener {
			final MemberListAdapter2 adapter;
			final Member member;

			MemberItemClickListener2(MemberListAdapter2 adapter, Member member) {
				this.adapter = adapter;
				this.member = member;
			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(adapter.context, MemberInfoActivity.class);
				intent.putExtra("member.id", member.memberId);
				adapter.activity.startActivity(intent);
			}
		}
