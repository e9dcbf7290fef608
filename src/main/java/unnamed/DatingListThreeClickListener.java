/*
 * Opens DatingListActivity with the integer extra LIST_TYPE set to 3, launched from the fragment
 * rather than its activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingListActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class DatingListThreeClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public DatingListThreeClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), DatingListActivity.class);
        // The value is an int, so the receiving screen must read it with getIntExtra.
        intent.putExtra("LIST_TYPE", 3);
        fragment.startActivity(intent);
    }

}
