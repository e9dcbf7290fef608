/*
 * Click handler for the other payment channel icon: it sets paymentType to 2, the popup's default,
 * and gives this icon the selected background while clearing the other icon's.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;

class PaymentTypeTwoListener implements View.OnClickListener {
   final PaymentPopup popup;
   final View contentView;

   PaymentTypeTwoListener(PaymentPopup popup, View contentView) {
      this.popup = popup;
      this.contentView = contentView;
   }

   public void onClick(View v) {
      this.popup.paymentType = 2;
      this.contentView.findViewById(R.id.iv_alipay).setBackgroundResource(R.drawable.bg_pay_option_selected);
      this.contentView.findViewById(R.id.iv_wxpay).setBackgroundResource(0);
   }
}
