/*
 * Builds and shows a full-screen popup of create options from the home fragment. The dating and
 * moment options each get a listener that holds this listener and the popup, so they can reach the
 * fragment and close the popup. Tapping the popup's root view outside those options dismisses it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.quavario.hongniang.R;

class CreatePopupClickListener implements View.OnClickListener {

    final HomeFragment owner;

    CreatePopupClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        View popupView = owner.getActivity().getLayoutInflater().inflate(R.layout.ui_create_options, null, false);
        // Width and height of -1 are MATCH_PARENT, so the popup covers the whole screen.
        PopupWindow popupwindow = new PopupWindow(popupView, -1, -1);
        popupView.findViewById(R.id.ui_create_dating).setOnClickListener(new CreateDatingClickListener(this, popupwindow));
        popupView.findViewById(R.id.ui_moment_broadcast).setOnClickListener(new ReleaseMomentClickListener(this, popupwindow));
        popupView.setOnClickListener(new DismissPopupClickListener(this, popupwindow));
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setBackgroundDrawable(new BitmapDrawable(owner.getResources(), (Bitmap) null));
        // The popup is anchored to the shared instance's view, not the owner's.
        popupwindow.showAtLocation(HomeFragment.getInstance().getView(), Gravity.CENTER, 0, 0);
    }

}
