/*
 * Opens the sortable city list activity for a result from the home fragment when the view is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.SortableCityListActivity;

class CityListClickListener implements View.OnClickListener {

    final HomeFragment owner;

    CityListClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        HomeFragment homefragment;
        // When isFragmentVisible is false, the shared instance starts the activity instead of this
        // listener's owner.
        if (HomeFragment.isFragmentVisible()) {
            homefragment = owner;
        } else {
            homefragment = HomeFragment.getInstance();
        }
        Intent intent = new Intent(homefragment.getActivity(), SortableCityListActivity.class);
        // Request code 13 lets the fragment tell the city list result apart from the member
        // filter's code 12.
        homefragment.startActivityForResult(intent, 13);
    }

}
