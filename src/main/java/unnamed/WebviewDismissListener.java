/*
 * Dialog button handler that closes the activity's progress dialog and the clicked dialog, then
 * finishes the web view activity, so the button leaves the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.WebviewActivity;

public class WebviewDismissListener  implements DialogInterface.OnClickListener{

    final WebviewActivity activity;
    public WebviewDismissListener(WebviewActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissProgressDialog();
        dialog.dismiss();
        activity.finish();
    }
}
