/*
 * Click handler on a branch row's info area. It opens DatingBranchInformationsActivity for that
 * branch, started from the list fragment with request code 2 so that the fragment's
 * onActivityResult receives the reply.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingBranchInformationsActivity;
import com.quavario.hongniang.model.BranchInfo;

class DatingBranchInfoClickListener  implements View.OnClickListener{
	   final DatingBranchViewBinder viewBinder;
		final  BranchInfo info;
	
	DatingBranchInfoClickListener(DatingBranchViewBinder viewBinder, BranchInfo info){
		this.viewBinder = viewBinder;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(viewBinder.fragment
				.getActivity(), DatingBranchInformationsActivity.class);
		intent.putExtra("BranchInfo", info);
		viewBinder.fragment.startActivityForResult(intent, 2);
	}

}
