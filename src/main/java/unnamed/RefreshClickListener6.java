/*
 * Reloads the comments through the fragment's loadComments on each tap.
 */
package unnamed;

import android.view.View;

class RefreshClickListener6 implements View.OnClickListener {
    final MomentDetailFragment fragment;

    RefreshClickListener6(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadComments();
    }
}
