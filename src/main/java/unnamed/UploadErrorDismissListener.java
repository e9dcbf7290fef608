/*
 * Button handler for the failed avatar upload dialog. It closes the dialog and still goes home,
 * since the profile was already saved before the upload began.
 */
package unnamed;

import android.content.DialogInterface;

class UploadErrorDismissListener implements DialogInterface.OnClickListener {

    final AvatarUploadCallback uploadCallback;

    UploadErrorDismissListener(AvatarUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        uploadCallback.fragment.goToHome();
    }

}
