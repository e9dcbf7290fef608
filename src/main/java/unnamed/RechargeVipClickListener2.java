/*
 * Opens RechargeVipActivity with no extras when clicked, launching through the fragment's host
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeVipActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class RechargeVipClickListener2 implements View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public RechargeVipClickListener2(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), RechargeVipActivity.class);
        // Launching from the activity rather than the fragment means any result would go to the
        // activity, though none is requested here.
        fragment.getActivity().startActivity(intent);
    }

}
