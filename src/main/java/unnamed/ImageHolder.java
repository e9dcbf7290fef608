/*
 * View holder that keeps a row's ImageView in the row's tag, so the view lookup runs once per
 * inflated row.
 */
package unnamed;

import android.widget.ImageView;

class ImageHolder {
    ImageView imageView;
}
