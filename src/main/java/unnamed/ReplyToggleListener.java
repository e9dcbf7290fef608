/*
 * Copies the reply switch's checked state into the popup's disableReply field on each change.
 */
package unnamed;

import android.widget.CompoundButton;

class ReplyToggleListener implements CompoundButton.OnCheckedChangeListener {
   final MomentSettingsPopup popup;

   ReplyToggleListener(MomentSettingsPopup popup) {
      this.popup = popup;
   }

   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      this.popup.disableReply = isChecked;
   }
}
