/*
 * Click handler that dismisses the moment settings popup it holds and does nothing else.
 */
package unnamed;

import android.view.View;

class ClosePopupListener implements View.OnClickListener {
   final MomentSettingsPopup popup;

   ClosePopupListener(MomentSettingsPopup popup) {
      this.popup = popup;
   }

   public void onClick(View v) {
      this.popup.dismiss();
   }
}
