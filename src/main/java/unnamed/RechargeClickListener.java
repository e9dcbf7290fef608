/*
 * Opens RechargeActivity through the fragment on click, with no extras; RechargeClickListener2
 * does the same but launches through the host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class RechargeClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public RechargeClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached, since the intent's context is its activity.
        fragment.startActivity(new Intent(fragment.getActivity(), RechargeActivity.class));
    }
}
