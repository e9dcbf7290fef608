/*
 * Click handler that opens a map at one branch's GPS value, with a fixed marker label and the
 * branch address, through LocationUtils.openMap.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.model.Branch;

public class BranchMapClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	final Branch branch;
	public BranchMapClickListener(CouponDetailActivity activity, Branch branch) {
		this.activity = activity;
		this.branch = branch;
	}
	@Override
	public void onClick(View v) {
		// A null or empty GPS string makes the click do nothing, so no map opens.
		if (branch.branchGps != null && !branch.branchGps.equals("")) {
			LocationUtils.openMap(activity, branch.branchGps, "商家地点",
					branch.branchAddress);
		}
	}
	
}
