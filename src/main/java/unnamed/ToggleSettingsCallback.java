/*
 * Handles the reply to a change of a moment's management settings: disableReply, topToAll and
 * topToFocused. On success it copies the three requested values onto the fragment's moment and
 * shows a success dialog. That dialog's button, through SettingsSuccessListener, shows or hides
 * the reply bar. Failures show the session, response or generic alert dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class ToggleSettingsCallback implements FutureCallback<com.quavario.hongniang.model.Response> {
    final MomentDetailFragment fragment;
    final boolean disableReply;
    final boolean topToAll;
    final boolean topToFocused;

    /**
     * The three flags are the values sent in the request; they are applied only if the server
     * accepts them.
     */
    ToggleSettingsCallback(MomentDetailFragment fragment, boolean disableReply, boolean topToAll, boolean topToFocused) {
        this.fragment = fragment;
        this.disableReply = disableReply;
        this.topToAll = topToAll;
        this.topToFocused = topToFocused;
    }

    @Override
    public void onCompleted(Exception error, Response response) {
        fragment.dismissLoading();
                            /*close loading dialog*/

        try {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;

            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                return;
            }

            if (response != null && response.errorCode == 0) {
                // The local moment changes only after the server reports errorCode 0, so a failed
                // request leaves the old values in place.
                fragment.moment.momentInfo.disableReply = disableReply;
                fragment.moment.momentInfo.topToAll = topToAll;
                fragment.moment.momentInfo.topToFocused = topToFocused;

                // The reply bar is not updated until this dialog's confirm button is pressed.
                AlertDialog dialog = new AlertDialog.Builder(
                        fragment.getActivity())
                        .setMessage("动态管理修改成功").setTitle("成功")
                        .setPositiveButton(
                                fragment.getString(R.string.cf),
                                new SettingsSuccessListener(this)).create();
                dialog.show();
            } else
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);

        } catch (Exception e) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }
}
