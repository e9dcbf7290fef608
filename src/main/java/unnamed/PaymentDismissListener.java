/*
 * Click handler that only dismisses the payment popup; the popup wires it to its top area.
 */
package unnamed;

import android.view.View;

class PaymentDismissListener implements View.OnClickListener {
   final PaymentPopup popup;

   PaymentDismissListener(PaymentPopup popup) {
      this.popup = popup;
   }

   public void onClick(View v) {
      this.popup.dismiss();
   }
}
