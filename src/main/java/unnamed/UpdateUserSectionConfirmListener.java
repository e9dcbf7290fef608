/*
 * Positive-button handler for the profile section dialog. It calls the activity's static
 * submitSection with the activity and fragment captured at construction, so the fragment submitted
 * is fixed when the listener is built.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.UpdateUserSectionActivity;
import com.quavario.hongniang.fragment.UpdateUserSectionBaseFragment;

public class UpdateUserSectionConfirmListener implements
        DialogInterface.OnClickListener {

    final UpdateUserSectionActivity activity;
    final UpdateUserSectionBaseFragment fragment;

    public UpdateUserSectionConfirmListener(UpdateUserSectionActivity activity,
                                            UpdateUserSectionBaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateUserSectionActivity.submitSection(activity, fragment);
    }

}
