/*
 * Opens the moment-release screen from the home fragment, then dismisses the create-options popup
 * so it is gone on return. The fragment is reached through the listener that built this one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quavario.hongniang.ReleaseMomentActivity;

class ReleaseMomentClickListener implements View.OnClickListener {

    final PopupWindow popup;
    final CreatePopupClickListener owner;

    ReleaseMomentClickListener(CreatePopupClickListener listener, PopupWindow popupwindow) {
        owner = listener;
        popup = popupwindow;
    }

    public void onClick(View view) {
        Intent intent = new Intent(owner.owner.getActivity(), ReleaseMomentActivity.class);
        owner.owner.startActivity(intent);
        popup.dismiss();
    }

}
