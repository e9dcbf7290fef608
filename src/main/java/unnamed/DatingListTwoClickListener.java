/*
 * Opens DatingListActivity with the integer extra LIST_TYPE set to 2, launched from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingListActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class DatingListTwoClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public DatingListTwoClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Fragment.startActivity requires the fragment to be attached to its activity when the
        // click happens.
        Intent intent = new Intent(fragment.getActivity(), DatingListActivity.class).putExtra("LIST_TYPE", 2);
        fragment.startActivity(intent);
    }

}
