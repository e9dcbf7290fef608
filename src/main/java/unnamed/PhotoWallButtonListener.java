/*
 * Click listener that asks the photo wall activity to request its photos again; which view was
 * clicked does not matter.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.PhotoWallActivity;

public class PhotoWallButtonListener implements View.OnClickListener {

    final PhotoWallActivity activity;

    public PhotoWallButtonListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoWallActivity.requestPhotos(this.activity);
    }
}
