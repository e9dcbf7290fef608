/*
 * Positive-button handler of the VIP dialog: it starts the VIP recharge screen, then finishes the
 * hosting activity, which must be a BaseDialogActivity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

class VipConfirmListener implements DialogInterface.OnClickListener {
   final VipDialog dialog;
   final Context context;

   VipConfirmListener(VipDialog vipDialog, Context context) {
      this.dialog = vipDialog;
      this.context = context;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.dialog.startRecharge(this.context);
      ((BaseDialogActivity)this.context).finish();
   }
}
