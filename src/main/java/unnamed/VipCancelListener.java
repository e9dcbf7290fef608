/*
 * Negative-button handler of the VIP dialog: it finishes the hosting activity, which must be a
 * BaseDialogActivity or the cast fails.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

class VipCancelListener implements DialogInterface.OnClickListener {
   final VipDialog dialog;
   final Context context;

   VipCancelListener(VipDialog dialog, Context context) {
      this.dialog = dialog;
      this.context = context;
   }

   public void onClick(DialogInterface dialog, int which) {
      ((BaseDialogActivity)this.context).finish();
   }
}
