/*
 * Click handler that starts a chat through PersonDetailFragment.startChat; it holds no state
 * beyond the fragment.
 */
package unnamed;

import android.view.View;

class RefreshClickListener4 implements android.view.View.OnClickListener {
    final PersonDetailFragment fragment;

    RefreshClickListener4(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startChat();
    }
}
