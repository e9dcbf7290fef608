/*
 * Opens IdentifyActivity when the bound view is clicked, passing no extras; the launch goes
 * through the fragment, which must be attached at that moment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.IdentifyActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class IdentifyClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public IdentifyClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), IdentifyActivity.class);
        fragment.startActivity(intent);
    }

}
