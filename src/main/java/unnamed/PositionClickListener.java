/*
 * Forwards a tap to the fragment's deleteMenu with the position fixed when the listener was
 * created, so each position needs its own instance.
 */
package unnamed;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final int position;

    PositionClickListener(MomentDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteMenu(position);
    }
}
