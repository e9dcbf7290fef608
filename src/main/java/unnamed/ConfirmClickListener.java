/*
 * Click handler for the moment settings popup's confirm control: it dismisses the popup first,
 * then calls the confirm callback with no arguments.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
   final MomentSettingsPopup popup;
   final ConfirmCallback confirmCallback;

   ConfirmClickListener(MomentSettingsPopup popup, ConfirmCallback confirmCallback) {
      this.popup = popup;
      this.confirmCallback = confirmCallback;
   }

   public void onClick(View v) {
      this.popup.dismiss();
      this.confirmCallback.onConfirm();
   }
}
