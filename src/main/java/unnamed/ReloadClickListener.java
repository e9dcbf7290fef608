package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

/**
 * Lets the user pick a new avatar (camera or gallery), cropped.
 */
public class ReloadClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public ReloadClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.showImageSourceChooser(true, true);
    }

}
