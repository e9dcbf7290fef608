/*
 * Opens SearchActivity from the fragment when clicked, passing no extras and requesting no result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.SearchActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class SearchClickListener implements android.view.View.OnClickListener {

    final UserInformationSummaryFragment fragment;

    public SearchClickListener(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent searchIntent = new Intent(fragment.getActivity(), SearchActivity.class);
        // Fragment.startActivity needs the fragment attached to an activity at click time.
        fragment.startActivity(searchIntent);
    }

}
