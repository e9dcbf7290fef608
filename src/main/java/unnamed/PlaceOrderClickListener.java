/*
 * Opens PlaceOrderListActivity from the fragment when clicked, with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.PlaceOrderListActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class PlaceOrderClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    private PlaceOrderClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Callers also pass a SyncUserInfoCallback, but only the fragment is kept, through the private
     * constructor.
     */
    public PlaceOrderClickListener(UserInformationSummaryFragment userInformationSummaryFragment,
            SyncUserInfoCallback syncUserInfoCallback) {
        this(userInformationSummaryFragment);
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached when clicked, since the intent is built from its activity.
        Intent intent = new Intent(fragment.getActivity(), PlaceOrderListActivity.class);
        fragment.startActivity(intent);
    }
}
