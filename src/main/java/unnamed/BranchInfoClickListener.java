/*
 * Opens the branch information screen for the branch of the fragment's current dating on click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingBranchInformationsActivity;

class BranchInfoClickListener implements View.OnClickListener {

	final CommentFragment listener;
	
	
	BranchInfoClickListener(CommentFragment commentListener) {
		
		this.listener = commentListener;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(listener.getActivity(),DatingBranchInformationsActivity.class);
		
		// branchId is read at click time, so it reflects whatever datingInfo the fragment holds
		// then.
		intent.putExtra("branchId", listener.datingInfo.branchId);
		
		listener.startActivity(intent);
	}
}
