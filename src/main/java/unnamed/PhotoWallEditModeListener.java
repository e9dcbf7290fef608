/*
 * Click listener that leaves edit mode on the photo wall and restores the action texts, showing
 * the left one and hiding the right one.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.PhotoWallActivity;

public class PhotoWallEditModeListener implements View.OnClickListener {

    final PhotoWallActivity activity;

    public PhotoWallEditModeListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoWallActivity.setEditMode(this.activity, false);
        PhotoWallActivity.getLeftActionText(this.activity).setVisibility(View.VISIBLE);
        PhotoWallActivity.getRightActionText(this.activity).setVisibility(View.GONE);
    }
}
