/*
 * Click handler on a branch row's select area that returns that branch as the chosen dating place.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavario.hongniang.DatingPlaceActiviy1;
import com.quavario.hongniang.model.BranchInfo;
import com.umeng.analytics.MobclickAgent;

class DatingBranchSelectClickListener implements View.OnClickListener{
	   final DatingBranchViewBinder viewBinder;
		final  BranchInfo info;
	
	DatingBranchSelectClickListener(DatingBranchViewBinder viewBinder, BranchInfo info){
		this.viewBinder = viewBinder;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		// A branch with a null or empty name is ignored. Otherwise the choice is logged as an
		// analytics event, and the host finishes with result 1, the branch name and the branch id,
		// matching what the list fragment passes on from the details screen.
		if (!TextUtils.isEmpty(info.branchName)) {
			MobclickAgent
			.onEvent(viewBinder.fragment.getActivity(),
					"chooseDatingBarnch");
	Intent intent = new Intent();
	intent.setClass(viewBinder.fragment.getActivity(), DatingPlaceActiviy1.class);
	intent.putExtra("datingPlace", info.branchName);
	intent.putExtra("branchId", info.branchId);
	viewBinder.fragment.getActivity().setResult(1, intent);
	viewBinder.fragment.getActivity().finish();
}
	}

}
