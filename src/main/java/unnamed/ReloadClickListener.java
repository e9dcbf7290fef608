package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

/**
 * Reloads the fragment's data, passing true for both loadData flags.
 */
public class ReloadClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public ReloadClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.loadData(true, true);
    }

}
