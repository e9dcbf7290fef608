/*
 * Handles the server reply to a cancel-enrollment request made from EventDetailActivity.
 * onCompleted hands the reply to handleResponse, which picks one of three outcomes. A request that
 * threw shows a session-error dialog. An errorCode of 0 updates the event locally and shows a
 * message. Any other reply, including a null one, goes to a generic response dialog. An exception
 * thrown during this handling falls back to an alert.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

 public class CancelEnrollCallback  implements FutureCallback<com.quavario.hongniang.model.Response> {
    final EventDetailActivity activity;

    public CancelEnrollCallback(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response result) {
        handleResponse(e, result);
    }

    public void handleResponse(Exception e, Response result) {
        // The progress dialog is dismissed before any branch, so it closes on every outcome,
        // including the exception path.
        activity.dismissProgressDialog();
        try
        {
             if (activity != null)
             {
                 if (e != null)
                 {
                     ResponseDialogs.showSessionErrorDialog(((Context) (activity)));
                 } else
                     if (result != null && result.errorCode == 0)
                     {
                         // ticketStatus is reset to 0 before the menu items are refreshed and the
                         // options menu is invalidated, so both steps see the new value.
                         EventDetailActivity.getEvent(activity).ticketStatus = 0;
                         EventDetailActivity.refreshMenuItemsStatic(activity);
                         activity.invalidateOptionsMenu();
                         // RESULT_OK tells the caller that enrollment changed.
                         activity.setResult(Activity.RESULT_OK);
                         activity.showMessageDialog("\u53D6\u6D88\u6210\u529F", "\u60A8\u5DF2\u7ECF\u6210\u529F\u53D6\u6D88\u8BE5\u6D3B\u52A8\u7533\u8BF7\uFF01");
                     } else
                     {
                         ResponseDialogs.showResponseDialogWithCallback(activity, result, null, false, false, null);
                     }
             }
        }catch(Exception ex)
        {
            ResponseDialogs.showAlert(activity);
        }
    }

}
