/*
 * Picasso callback that, when a load fails, replaces the image with the loader's gender-based
 * default avatar, scaled and transformed to the requested size; success needs no extra work.
 */
package unnamed;

import com.squareup.picasso.Callback;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageLoadCallback implements Callback {
    final ImageLoader loader;

    final Context context;
    final boolean male;
    /**
     * A dimension resource id rather than pixels; loadPlaceholder resolves it.
     */
    final int size;
    final ImageView view;

    ImageLoadCallback(ImageLoader loader, Context context,
                      boolean male, int size, ImageView view) {
        this.loader = loader;
        this.context = context;
        this.male = male;
        this.size = size;
        this.view = view;
    }

    @Override
    public void onSuccess()                         {
    }

    @Override
    public void onError()                         {

        // 加载失败时显示按性别缓存的默认头像
        try {
            // Any exception while building the bitmap is swallowed, leaving whatever error image
            // Picasso already set.
            Bitmap placeholder = loader.loadPlaceholder(this.context, this.male, this.size);
            this.view.setImageBitmap(placeholder);
        } catch (Exception e) {
        }
    }
}
