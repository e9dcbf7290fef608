/*
 * Opens UserInfoActivity after clearing the fragment's dataLoaded flag, exactly as
 * UserInfoClickListener does, so the flag reads false on return unless other code sets it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.UserInfoActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class UserInfoEditClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public UserInfoEditClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // Cleared before launching so the change is in place before the fragment is paused.
        fragment.dataLoaded = false;
        fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));
    }

}
