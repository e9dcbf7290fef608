/*
 * Click handler that runs the payment popup's submit, which builds the parameters and hands off
 * the payment.
 */
package unnamed;

import android.view.View;

class PaymentSubmitListener implements View.OnClickListener {
   final PaymentPopup popup;

   PaymentSubmitListener(PaymentPopup popup) {
      this.popup = popup;
   }

   public void onClick(View v) {
      this.popup.submit();
   }
}
