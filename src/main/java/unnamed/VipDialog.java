/*
 * Alert dialog that back cannot cancel, so the user leaves it by one of its two buttons. Confirm
 * opens the VIP recharge activity and then finishes the host activity; cancel only finishes the
 * host.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.R;
import com.quavario.hongniang.RechargeVipActivity;

public class VipDialog extends AlertDialog {
   public VipDialog(Context context) {
      super(context);
      this.setTitle("VIP功能");
      this.setMessage(context.getString(R.string.vip_dialog_message));
      this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.vip_dialog_confirm), new VipConfirmListener(this, context));
      this.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.vip_dialog_cancel), new VipCancelListener(this, context));
      this.setCancelable(false);
   }

   final void startRecharge(Context context) {
      context.startActivity(new Intent(context, RechargeVipActivity.class));
   }
}
