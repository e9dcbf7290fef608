/*
 * Button handler for PaymentHelper's dialogs. It dismisses the helper's current popup if one is
 * set, and refreshes the fragment that submitOrderWithRefresh registered. After submitOrder that
 * field is null, so only the dismiss happens.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentDialogListener implements DialogInterface.OnClickListener {
    final PaymentHelper payment;

    PaymentDialogListener(PaymentHelper payment) {
        this.payment = payment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(payment.dialog != null)
            payment.dialog.dismiss();

        if(payment.refreshListener != null) {
            payment.refreshListener.onRefresh();
        }
    }
}
