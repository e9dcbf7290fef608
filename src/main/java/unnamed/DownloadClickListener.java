/*
 * Opens the address stored under the online parameter BGHN_DOWNLOADURL with an ACTION_VIEW intent,
 * so whichever app handles that URI shows it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    DownloadClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here; the new activity just starts on top of it.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PrefsCache.getOnlineParam(this.activity, "BGHN_DOWNLOADURL"))));
    }
}
