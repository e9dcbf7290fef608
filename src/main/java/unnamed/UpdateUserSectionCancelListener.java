/*
 * Negative-button handler for the profile section dialog whose onClick is empty, so choosing that
 * button runs no app code.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.UpdateUserSectionActivity;

public class UpdateUserSectionCancelListener implements
        DialogInterface.OnClickListener {

    final UpdateUserSectionActivity activity;

    public UpdateUserSectionCancelListener(UpdateUserSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
