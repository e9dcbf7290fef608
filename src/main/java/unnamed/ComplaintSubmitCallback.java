/*
 * Receives the result of the complaint upload and always dismisses the loading indicator first. If
 * the fragment still has an activity, it shows a session error when there is an exception, or a
 * success dialog when errorCode is 0. Confirming the success dialog finishes the activity.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class ComplaintSubmitCallback implements FutureCallback<Response>
{
    final ComplaintFragment fragment;

    ComplaintSubmitCallback(ComplaintFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Any exception thrown while the dialogs are built, such as from a null message, falls back to
     * a generic alert.
     */
    public void handleResponse(Exception exception, Response message)
    {
        try
        {
            fragment.dismissLoading();
            // No dialog is shown if the fragment was detached before the request finished.
            if (fragment.getActivity() != null)
            {
                if (exception != null)
                {
                    ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                }
                else if (exception == null && message.errorCode == 0)
                {
                    new AlertDialog.Builder(fragment.getActivity()).setTitle("举报成功")
                            .setMessage("感谢您的举报，我们会尽快核实处理！如有需要会及时联系您")
                            .setPositiveButton(fragment.getString(R.string.action_confirm),
                                    new ComplaintSuccessDialogListener(this)
                            ).create().show();
                }
            }
        }
        catch (Exception e)
        {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception exception, Response response)
    {
        handleResponse(exception, response);
    }
}
