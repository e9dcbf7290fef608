/*
 * Click handler that passes the boolean fixed at construction to PersonDetailFragment.confirmLike,
 * so each instance always passes the same value.
 */
package unnamed;

import android.view.View;

class ToggleClickListenerA implements android.view.View.OnClickListener {
    final PersonDetailFragment fragment;
    final boolean enabled;

    ToggleClickListenerA(PersonDetailFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View view) {
        fragment.confirmLike(enabled);
    }
}
