/*
 * Copies the topToAll switch's checked state into the popup's topToAll field on each change.
 */
package unnamed;

import android.widget.CompoundButton;

class TopToAllListener implements CompoundButton.OnCheckedChangeListener {
   final MomentSettingsPopup popup;

   TopToAllListener(MomentSettingsPopup popup) {
      this.popup = popup;
   }

   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      this.popup.topToAll = isChecked;
   }
}
