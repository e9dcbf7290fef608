/*
 * Starts SearchLocationActivity for a result under request code 10001 with no extras, so the
 * search opens with no current choice.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.SearchLocationActivity;

/**
 * Opens SearchLocationActivity with no current choice; the result comes back under 10001.
 */
public class LocationRowClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;

    public LocationRowClickListener(ReleaseMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity's result handling must check for this same code, 10001.
        activity.startActivityForResult(new Intent(activity, SearchLocationActivity.class), 10001);
    }
}
