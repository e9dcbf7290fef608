package unnamed;

import android.widget.ImageView;

/**
 * The gallery page whose image has finished loading; release() lets go of it when the gallery
 * closes.
 */
public class ImageTarget {
    private ImageView imageView;

    public ImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    public void release() {
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView = null;
        }
    }
}
