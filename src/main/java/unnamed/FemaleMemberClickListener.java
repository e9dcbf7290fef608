/*
 * Click handler for the female container that calls openMemberList(1) on its EventInfoFragment.
 */
package unnamed;

import android.view.View;

class FemaleMemberClickListener implements View.OnClickListener {
    final EventInfoFragment fragment;

    FemaleMemberClickListener(EventInfoFragment parent) {
        fragment = parent;
    }

    @Override
    public void onClick(View v) {
        fragment.openMemberList(1);
    }
}
