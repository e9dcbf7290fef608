/*
 * Full-screen popup whose close icon dismisses it and whose recharge button is handled by a
 * separate listener; the constructor does all the setup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quavario.hongniang.R;

public class RechargePopup extends PopupWindow {
   BaseDialogActivity activity;

   public RechargePopup(BaseDialogActivity activity) {
      this.activity = activity;
      this.setupViews();
   }

   private void setupViews() {
      View contentView = this.activity.getLayoutInflater().inflate(R.layout.popupwindow_no_enough_coins, (ViewGroup)null);
      this.setContentView(contentView);
      contentView.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener3(this));
      contentView.findViewById(R.id.bt_recharge).setOnClickListener(new RechargePopupClickListener(this));
      // -1 is MATCH_PARENT for both sizes, so the popup covers the window.
      this.setWidth(-1);
      this.setHeight(-1);
      this.setFocusable(true);
      this.setOutsideTouchable(true);
      this.update();
   }
}
