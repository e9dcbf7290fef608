/*
 * Click handler that does nothing; attaching it makes the view clickable so it consumes taps.
 */
package unnamed;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
   final MomentSettingsPopup popup;

   NoOpClickListener2(MomentSettingsPopup popup) {
      this.popup = popup;
   }

   public void onClick(View v) {
   }
}
