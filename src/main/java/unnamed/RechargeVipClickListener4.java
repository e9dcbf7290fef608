/*
 * Opens RechargeVipActivity, started from the activity that hosts PersonDetailFragment, when
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeVipActivity;

class RechargeVipClickListener4 implements android.view.View.OnClickListener {
    final PersonDetailFragment fragment;

    RechargeVipClickListener4(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is null once the fragment is detached, so a click at that point would
        // throw.
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), RechargeVipActivity.class));
    }
}
