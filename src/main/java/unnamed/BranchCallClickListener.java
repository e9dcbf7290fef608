/*
 * Click handler that dials one branch's telephone number through PhoneUtils.call, with the coupon
 * detail activity as context; the branch is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.CouponDetailActivity;
import com.quavario.hongniang.model.Branch;

public class BranchCallClickListener implements View.OnClickListener {
	final CouponDetailActivity activity;
	final Branch branch;
	public BranchCallClickListener(CouponDetailActivity activity, Branch branch) {
		this.activity = activity;
		this.branch = branch;
	}
	@Override
	public void onClick(View v) {
		PhoneUtils.call(branch.branchTelephone, activity);
	}
	
}
