/*
 * Closes the create-options popup when the popup's root view, outside its option buttons, is
 * tapped.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener {

    final PopupWindow popup;
    final CreatePopupClickListener owner;

    DismissPopupClickListener(CreatePopupClickListener listener, PopupWindow popupwindow) {
        owner = listener;
        popup = popupwindow;
    }

    public void onClick(View view) {
        popup.dismiss();
    }

}
