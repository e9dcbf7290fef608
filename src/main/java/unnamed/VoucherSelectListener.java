/*
 * Opens the voucher picker for a result with request code 12345. Mode 1 asks for voucher type 2
 * and any other mode asks for type 4; the hosting activity receives the result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.UsingVoucherCodeActivity;

class VoucherSelectListener implements View.OnClickListener {
   final PaymentPopup popup;

   VoucherSelectListener(PaymentPopup popup) {
      this.popup = popup;
   }

   public void onClick(View v) {
      this.popup.activity.startActivityForResult((new Intent(this.popup.activity, UsingVoucherCodeActivity.class)).putExtra("voucher_type", this.popup.paymentMode == 1?2:4), 12345);
   }
}
