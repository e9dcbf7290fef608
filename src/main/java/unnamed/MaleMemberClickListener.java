/*
 * Click handler for the male container that calls openMemberList(0) on its EventInfoFragment.
 */
package unnamed;

import android.view.View;

class MaleMemberClickListener implements View.OnClickListener {
    final EventInfoFragment fragment;

    MaleMemberClickListener(EventInfoFragment parent) {
        fragment = parent;
    }

    @Override
    public void onClick(View v) {
        fragment.openMemberList(0);
    }
}
