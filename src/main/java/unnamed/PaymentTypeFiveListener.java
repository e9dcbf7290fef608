/*
 * Click handler for one payment channel icon: it sets the popup's paymentType to 5 and moves the
 * selected background from the other channel icon to this one.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;

class PaymentTypeFiveListener implements View.OnClickListener {
   final PaymentPopup popup;
   final View contentView;

   PaymentTypeFiveListener(PaymentPopup popup, View contentView) {
      this.popup = popup;
      this.contentView = contentView;
   }

   public void onClick(View v) {
      this.popup.paymentType = 5;
      this.contentView.findViewById(R.id.iv_alipay).setBackgroundResource(0);
      this.contentView.findViewById(R.id.iv_wxpay).setBackgroundResource(R.drawable.bg_pay_option_selected);
   }
}
