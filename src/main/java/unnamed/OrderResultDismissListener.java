/*
 * When OK is pressed on the success dialog from OrderResultCallback, closes the PaymentHelper's
 * dialog through the callback's host, skipping a null dialog.
 */
package unnamed;

import android.content.DialogInterface;

class OrderResultDismissListener implements DialogInterface.OnClickListener {
    final OrderResultCallback callback;

    OrderResultDismissListener(OrderResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (this.callback.host.dialog != null) {
            this.callback.host.dialog.dismiss();
        }
    }
}
