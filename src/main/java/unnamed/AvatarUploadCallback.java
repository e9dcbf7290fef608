/*
 * Receives the result of the avatar upload started by ProfileEditFragment.cropImage, which runs
 * only after the profile has been saved. It hides the loading indicator and then picks the next
 * step. A request exception shows the session error dialog. Error code 0 opens the home screen.
 * Any other reply shows a save-failed dialog whose button still leads home.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class AvatarUploadCallback implements FutureCallback<Response> {

    final ProfileEditFragment fragment;

    AvatarUploadCallback(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception ex, Response result) {
        onAvatarUploaded(ex, result);
    }

    public void onAvatarUploaded(Exception e, Response response) {
        fragment.dismissLoading();
        try {
            // All UI work is skipped once the fragment is detached, because the dialogs and
            // navigation need an activity.
            if (fragment.getActivity() != null) {
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog((Context) fragment.getActivity());
                } else if (response != null && response.errorCode == 0) {
                    fragment.goToHome();
                } else {
                    new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.save_failed)
                            .setPositiveButton(R.string.dialog_confirm, new UploadErrorDismissListener(this))
                            .show();
                }
            }
        } catch (Exception e1) {
            // Reached if any step above throws, for example while building or showing a dialog.
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }


}
