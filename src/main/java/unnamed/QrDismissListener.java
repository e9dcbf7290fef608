/*
 * Closes the QR code popup it was given when its button is clicked.
 */
package unnamed;

import android.view.View;

class QrDismissListener implements View.OnClickListener {
    final QrCodePopupWindow popup;

    QrDismissListener(QrCodePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
