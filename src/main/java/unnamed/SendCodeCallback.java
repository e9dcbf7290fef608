/*
 * Handles the verification-code reply from RegisterFragment.sendCode. On success it stores the
 * code in the fragment, disables the send button and starts an 80-second CodeCountDownTimer;
 * otherwise it shows an error dialog.
 */
package unnamed;

import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class SendCodeCallback implements FutureCallback<Response> {
    final RegisterFragment fragment;
    /**
     * Holds the button label passed in by sendCode, which the timer restores when the countdown
     * finishes.
     */
    final String phone;

    SendCodeCallback(RegisterFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public void handleResponse(Exception e, Response response) {
        fragment.dismissLoading();
        try {
            // A detached fragment has no activity, so the reply is dropped.
            if (fragment.getActivity() != null) {
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                } else {
                    if (response != null && response.errorCode == 0) {
                        // Expects the payload to be an object with an "mCode" string; otherwise
                        // the exception lands in the generic alert below.
                        fragment.verifyCode = response.payload.getAsJsonObject().get("mCode").getAsString();

                        TextView textView = (TextView) fragment.getView().findViewById(R.id.register_verification);
                        textView.setEnabled(false);
                        textView.setBackgroundResource(R.drawable.button_register_background_disabled);
                        // 80000 ms with a 1000 ms interval counts down from 80 seconds in
                        // one-second ticks.
                        CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(this, 80000, 1000, textView);
                        codeCountDownTimer.start();
                    } else {
                        ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);
                    }
                }
            }
        } catch (Exception se) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception e, Response serializableResponse) {
        handleResponse(e, serializableResponse);
    }
}
