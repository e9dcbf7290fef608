/*
 * Opens the profile of the member it was built with when that member's avatar is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.model.DatingMemberInfo;

class MemberInfoClickListener11 implements View.OnClickListener {

	final DatingEvaluationFragment fragment;

	final DatingMemberInfo info;

	MemberInfoClickListener11(DatingEvaluationFragment evalFragment,
			DatingMemberInfo memberInfo) {

		this.fragment = evalFragment;
		this.info = memberInfo;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(
				fragment.getActivity(),
				MemberInfoActivity.class);
		
		intent.putExtra("member.id", info.memberId);
		
		// The intent is built on every tap but started only for a positive memberId, so a member
		// with id 0 or below opens nothing.
		if(info.memberId > 0){
			
			fragment.startActivity(intent);
		}

	}
}
