/*
 * Button handler for the app-update dialog that opens the download address through a VIEW intent,
 * then dismisses the dialog and finishes UpdateAppActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavario.hongniang.UpdateAppActivity;

public class UpdateAppDownloadListener implements DialogInterface.OnClickListener {

    final UpdateAppActivity activity;

    public UpdateAppDownloadListener(UpdateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The address is the online parameter BGHN_DOWNLOADURL from PrefsCache, read at click time
        // so the latest cached value is used.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(PrefsCache.getOnlineParam(activity,
                        "BGHN_DOWNLOADURL")));
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }

}
