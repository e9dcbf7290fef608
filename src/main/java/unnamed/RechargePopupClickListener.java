/*
 * Opens RechargeActivity from the popup's activity when clicked, then dismisses the popup, so the
 * recharge screen replaces the popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeActivity;

class RechargePopupClickListener implements View.OnClickListener {
   final RechargePopup popup;

   RechargePopupClickListener(RechargePopup popup) {
      this.popup = popup;
   }

   public void onClick(View v) {
      Intent intent = new Intent(this.popup.activity, RechargeActivity.class);
      this.popup.activity.startActivity(intent);
      this.popup.dismiss();
   }
}
