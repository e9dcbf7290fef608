/*
 * Click handler that only dismisses the recharge popup; that popup wires it to its close icon.
 */
package unnamed;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {
   final RechargePopup popup;

   DismissClickListener3(RechargePopup popup) {
      this.popup = popup;
   }

   public void onClick(View v) {
      this.popup.dismiss();
   }
}
