/*
 * Dialog confirm handler for OpenURLActivity. It first notifies the activity, then acts on the
 * activity's key flag: 1 shares the URL, 2 finishes with the URL, and any other value does nothing
 * more.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.OpenURLActivity;

public class OpenUrlClickListener implements DialogInterface.OnClickListener {
  final OpenURLActivity activity;

  public OpenUrlClickListener(OpenURLActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onDialogConfirmed();
    switch (OpenURLActivity.getKeyFlag(activity)) {
      case 1:
        OpenURLActivity.shareUrl(activity);
        break;
      case 2:
        OpenURLActivity.finishWithUrl(activity);
        break;
      default:
        break;
    }
  }

}
