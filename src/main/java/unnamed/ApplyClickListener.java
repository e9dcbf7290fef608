/*
 * Click handler for the moment settings popup's apply control: it dismisses the popup, then reads
 * the three switches' current checked states and passes them to the settings callback.
 */
package unnamed;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
   final MomentSettingsPopup popup;
   final SettingsCallback callback;

   ApplyClickListener(MomentSettingsPopup popup, SettingsCallback settingsCallback) {
      this.popup = popup;
      this.callback = settingsCallback;
   }

   public void onClick(View v) {
      this.popup.dismiss();
      boolean disableReply = this.popup.disableReplySwitch.isChecked();
      boolean topToAll = this.popup.topToAllSwitch.isChecked();
      boolean topToFocused = this.popup.topToFocusedSwitch.isChecked();
      this.callback.onApply(disableReply, topToAll, topToFocused);
   }
}
