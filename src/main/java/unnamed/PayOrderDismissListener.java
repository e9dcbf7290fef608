/*
 * When OK is pressed on the success dialog from PayOrderResultCallback, closes the host
 * PaymentHelper's dialog if one exists.
 */
package unnamed;

import android.content.DialogInterface;

class PayOrderDismissListener implements DialogInterface.OnClickListener {
    final PayOrderResultCallback callback;

    PayOrderDismissListener(PayOrderResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (this.callback.host.dialog != null) {
            this.callback.host.dialog.dismiss();
        }
    }
}
