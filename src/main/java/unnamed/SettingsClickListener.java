/*
 * Opens SettingsActivity from the fragment on click, with no extras and no result requested.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.SettingsActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class SettingsClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public SettingsClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent's context comes from getActivity(), so the fragment must be attached when the
        // click happens.
        fragment.startActivity(new Intent(fragment.getActivity(), SettingsActivity.class));
    }

}
