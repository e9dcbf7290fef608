/*
 * Opens RechargeActivity on click, launching through the fragment's host activity rather than the
 * fragment itself, with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class RechargeClickListener2 implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public RechargeClickListener2(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void onClick(View arg0) {
        // The fragment must still be attached at click time, as its activity supplies both the
        // context and the launch.
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), RechargeActivity.class));
    }

}
