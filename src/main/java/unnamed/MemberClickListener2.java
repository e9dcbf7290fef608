/*
 * Opens the profile screen of the member whose avatar was clicked. MemberAdapter stores the member
 * id as the avatar's tag, and this code reads it back as an Integer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberInfoActivity;

	class MemberClickListener2 implements View.OnClickListener {
		
		final MemberAdapter adapter;
		
		MemberClickListener2(MemberAdapter adapter){
			this.adapter=adapter;
		}

		@Override
		public void onClick(View v) {
			Intent it=new Intent(adapter.context, MemberInfoActivity.class);
			// A view without an Integer tag fails here, so only views tagged by MemberAdapter
			// should use this listener.
			int memberId=((Integer) v.getTag()).intValue();
			it.putExtra("member.id", memberId);
			adapter.context.startActivity(it);
		}
	}
