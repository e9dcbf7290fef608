/*
 * Opens the branch list for a result with request code 1, which
 * DatingPlaceFragment.onActivityResult expects. It passes along the fragment's branch type and
 * minimum level.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingBranchListActivity;

/**
 * 跳转选择约会小区
 */
class OpenBranchListListener implements android.view.View.OnClickListener {
	
	OpenBranchListListener(DatingPlaceFragment daTime) {
		super();
		frag = daTime;
	}
	DatingPlaceFragment frag;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(frag.getActivity(), DatingBranchListActivity.class);
		intent.putExtra("branchType", frag.branchType);
		intent.putExtra("cooperationType", 10);
		intent.putExtra("branchMinimumLevel", frag.branchMinimumLevel);
		// Starting the activity from the fragment routes the result to the fragment's own
		// onActivityResult rather than only the activity's.
		frag.startActivityForResult(intent, 1);
	}
	
}
