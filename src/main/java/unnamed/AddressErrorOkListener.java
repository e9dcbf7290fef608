/*
 * Handles the OK button of the address error dialog and does nothing, so pressing OK only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class AddressErrorOkListener implements DialogInterface.OnClickListener {
    final AddressPopupWindow popup;

    AddressErrorOkListener(AddressPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
