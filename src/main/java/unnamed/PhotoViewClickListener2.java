/*
 * Starts sharing from a click: the view with id share is looked up inside the clicked view and
 * handed to the fragment's static handleShare.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class PhotoViewClickListener2 implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public PhotoViewClickListener2(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // findViewById also matches the clicked view itself and yields null when no such view
        // exists.
        View shareView = view.findViewById(R.id.share);
        UserInformationSummaryFragment.handleShare(fragment, shareView);
    }
}
