package unnamed;

import android.content.DialogInterface;

/**
 * Cancel handler for the publish confirmation. It does nothing, since an AlertDialog button
 * already dismisses its dialog.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
  final PublishClickListener listener;

  DialogCancelListener(PublishClickListener listener) {
    this.listener = listener;
  }

  public void onClick(DialogInterface arg0, int arg1) {
  }
}
