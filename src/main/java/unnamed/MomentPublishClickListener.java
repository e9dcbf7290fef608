/*
 * Publishes a moment about the fragment's event. With ticketStatus 5 or event admin rights for the
 * city, it starts the release screen for the event id with type Moment.EVENT. Otherwise it shows a
 * dialog.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Moment;

class MomentPublishClickListener implements View.OnClickListener {
    final EventInfoFragment fragment;

    MomentPublishClickListener(EventInfoFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        if (fragment.ticketStatus == 5 || MemberPermissions.hasEventAdminRights(fragment.event.cityId)) {
            MomentLauncher.startReleaseMomentForTarget(fragment.getActivity(), fragment.event.eventId, Moment.EVENT, true);
        } else {
            fragment.showDialog("无法发布活动动态", "只有验票入场的会员才能发布活动动态。");
        }
    }
}
