/*
 * Dialog button handler that starts the sortable member list screen for a result, passing its list
 * and checkbox options and the dating-information activity's class name as the origin.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.SortableMemberListActivity;

class OpenMemberListListener implements DialogInterface.OnClickListener{
	final CommentFragment fragment;
	
	OpenMemberListListener(CommentFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent memberList = new Intent(fragment.getActivity(), SortableMemberListActivity.class);
		memberList.putExtra("members.list", 0);
		memberList.putExtra("members.list.checkbox", true);
		memberList.putExtra("from.activity.class", DatingInformationsActivity.class.getName());
		// The result comes back to this fragment with request code 1001, so its result handler has
		// to check for that code.
		fragment.startActivityForResult(memberList, 1001);
	}
}
