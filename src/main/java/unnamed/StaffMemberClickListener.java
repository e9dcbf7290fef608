/*
 * Opens the staff member list, type 2, of EventInfoFragment.
 */
package unnamed;

import android.view.View;

class StaffMemberClickListener implements View.OnClickListener{
    final EventInfoFragment fragment;

    StaffMemberClickListener(EventInfoFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a reply has set liveStaffCount above 0.
        if (fragment.liveStaffCount > 0) {
            fragment.openMemberList(2);
        }
    }



}
