/*
 * Opens the moment list for the captured type, attach id, gender and two filter values when a grid
 * item is clicked; the position is ignored, so every item opens the same list.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

final class MomentItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final int type;
    final int attachId;
    final String gender;
    final int ticketStatus;
    final int cityId;

    MomentItemClickListener(Activity activity, int type, int attachId, String gender, int ticketStatus, int cityId) {
        this.activity = activity;
        this.type = type;
        this.attachId = attachId;
        this.gender = gender;
        this.ticketStatus = ticketStatus;
        this.cityId = cityId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MomentUtils.startMomentListActivity(activity, type, attachId, gender, ticketStatus, cityId);
    }
}
