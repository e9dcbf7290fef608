/*
 * Submit button handler that passes the tap to submitInfo, which validates the fields and sends
 * them.
 */
package unnamed;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {

    final ProfileEditFragment fragment;

    SubmitClickListener2(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitInfo();
    }

}
