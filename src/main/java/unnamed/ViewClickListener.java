/*
 * Click handler that calls PersonDetailFragment.showPopupMenu with the clicked view.
 */
package unnamed;

import android.view.View;

class ViewClickListener implements android.view.View.OnClickListener {
    final PersonDetailFragment fragment;

    ViewClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopupMenu(v);
    }
}
