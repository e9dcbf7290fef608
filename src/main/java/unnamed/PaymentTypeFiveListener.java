package unnamed;

import android.view.View;

/**
 * Selects payment type 5 and moves the highlight to its button.
 */
class PaymentTypeFiveListener implements View.OnClickListener {
   final PaymentPopup popup;
   final View contentView;

   PaymentTypeFiveListener(PaymentPopup popup, View contentView) {
      this.popup = popup;
      this.contentView = contentView;
   }

   public void onClick(View v) {
      this.popup.paymentType = 5;
      this.contentView.findViewById(2131625169).setBackgroundResource(0);
      this.contentView.findViewById(2131625170).setBackgroundResource(2130838110);
   }
}
