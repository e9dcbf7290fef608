/*
 * Copies the topToFocused switch's checked state into the popup's topToFocused field on each
 * change.
 */
package unnamed;

import android.widget.CompoundButton;

class TopToFocusedListener implements CompoundButton.OnCheckedChangeListener {
   final MomentSettingsPopup popup;

   TopToFocusedListener(MomentSettingsPopup popup) {
      this.popup = popup;
   }

   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      this.popup.topToFocused = isChecked;
   }
}
