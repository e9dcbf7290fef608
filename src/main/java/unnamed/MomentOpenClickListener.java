/*
 * Opens the moment list for the captured type, attach id, gender and filter values when the view
 * is clicked; MomentUtils attaches it to the more container when a description exists but there
 * are no photos.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class MomentOpenClickListener implements View.OnClickListener {
    final Activity activity;
    final int type;
    final int attachId;
    final String gender;
    final int ticketStatus;
    final int cityId;

    MomentOpenClickListener(Activity activity, int type, int attachId, String gender, int ticketStatus, int cityId) {
        this.activity = activity;
        this.type = type;
        this.attachId = attachId;
        this.gender = gender;
        this.ticketStatus = ticketStatus;
        this.cityId = cityId;
    }

    @Override
    public void onClick(View v) {
        MomentUtils.startMomentListActivity(activity, type, attachId, gender, ticketStatus, cityId);
    }
}
