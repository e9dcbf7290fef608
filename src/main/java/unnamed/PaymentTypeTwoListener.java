package unnamed;

import android.view.View;

/**
 * Selects payment type 2 and moves the highlight to its button.
 */
class PaymentTypeTwoListener implements View.OnClickListener {
   final PaymentPopup popup;
   final View contentView;

   PaymentTypeTwoListener(PaymentPopup popup, View contentView) {
      this.popup = popup;
      this.contentView = contentView;
   }

   public void onClick(View v) {
      this.popup.paymentType = 2;
      this.contentView.findViewById(2131625169).setBackgroundResource(2130838110);
      this.contentView.findViewById(2131625170).setBackgroundResource(0);
   }
}
