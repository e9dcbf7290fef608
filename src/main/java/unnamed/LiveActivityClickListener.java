/*
 * Click handler for EventInfoFragment's live-activity area. It opens link with title in a web view
 * when ticketStatus is 5 or the user has event admin rights for the city. Otherwise it shows a
 * dialog.
 */
package unnamed;

import android.view.View;

class   LiveActivityClickListener implements View.OnClickListener {
    final EventInfoFragment fragment;
    final String link;
    final String title;

    LiveActivityClickListener(EventInfoFragment parent, String link, String title) {

        fragment = parent;
        this.link = link;
        this.title = title;
    }

    @Override
    public void onClick(View v) {

            if (fragment.ticketStatus == 5 || MemberPermissions.hasEventAdminRights(fragment.event.cityId)) {
                WebviewLauncher.openWebview(fragment.getActivity(), link, null, title, false, false);
            } else {
                fragment.showDialog("状态错误", "有票并且入场的会员才可以使用该功能！");
            }
            }
}
