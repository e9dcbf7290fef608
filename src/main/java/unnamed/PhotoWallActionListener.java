/*
 * Click listener that asks the photo wall activity to start picking an image; which view was
 * clicked does not matter.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.PhotoWallActivity;

public class PhotoWallActionListener implements View.OnClickListener {

    final PhotoWallActivity activity;

    public PhotoWallActionListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoWallActivity.pickImage(this.activity);
    }
}
