/*
 * Loads avatar images into ImageViews through a lazily built Picasso instance, applying the
 * transformation given at construction; three shared static loaders each use a different one. URL
 * and resource requests show a generic placeholder while loading, a gender- and size-specific
 * default avatar on error, and attach ImageLoadCallback, which then sets a bitmap from
 * loadPlaceholder. loadPlaceholder keeps per-gender caches of scaled, transformed default avatars
 * keyed by pixel size; static helpers build a cache-file path and download a URL to a file.
 */
package unnamed;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quavario.hongniang.R;

import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    public static ImageLoader squareLoader = new ImageLoader(new CircleTransformation());
    public static ImageLoader circleLoader = new ImageLoader(new RoundedCornerTransformation());
    public static ImageLoader plainLoader = new ImageLoader(new RoundedCornerTransform());

    /**
     * Keyed by pixel size; soft references let the runtime reclaim bitmaps under memory pressure,
     * after which they are rebuilt on demand.
     */
    private Map<Integer, SoftReference<Bitmap>> maleCache =
            new HashMap<Integer, SoftReference<Bitmap>>();
    private Map<Integer, SoftReference<Bitmap>> femaleCache =
            new HashMap<Integer, SoftReference<Bitmap>>();
    private Picasso picasso = null;


    private final Transformation transformer;

    public ImageLoader(Transformation transformer) {
        this.transformer = transformer;
    }

    /**
     * resourceId is a dimension resource, such as the targetSize given to loadInto; its pixel size
     * is both the cache key and the square size of the scaled avatar.
     */
    Bitmap loadPlaceholder(Context context, boolean male, int resourceId) {
        int size = context.getResources().getDimensionPixelSize(resourceId);

        Map<Integer, SoftReference<Bitmap>> bitmapCache =
                male ? maleCache : femaleCache;

        SoftReference<Bitmap> bufferedBitmap = bitmapCache.get(size);

        // A missing entry and a cleared reference are both handled as a miss.
        if (bufferedBitmap == null || bufferedBitmap.get() == null) {
            int genderResId = male ? R.drawable.default_avatar_m :
                    R.drawable.default_avatar_f;
            Bitmap image = BitmapFactory.decodeResource(
                    context.getResources(), genderResId);

            image = Bitmap.createScaledBitmap(image, size, size, false);


            // The transformation runs after scaling, so each cached bitmap already has its final
            // size and shape.
            image = transformer.transform(image);
            bufferedBitmap = new SoftReference<Bitmap>(image);

            bitmapCache.put(size, bufferedBitmap);
        }
        return bufferedBitmap.get();
    }

    /**
     * Synchronized so concurrent first calls build only one Picasso per loader, built from the
     * context of the first call.
     */
    private synchronized Picasso getPicasso(Context context) {
        if (picasso == null) {
            Picasso.Builder builder = new Picasso.Builder(context);
            builder.memoryCache(new LruCache(context));
            picasso = builder.build();
        }
        return picasso;
    }

    /**
     * Returns null when neither the external nor the internal cache directory exists. The name is
     * avatar_ followed by the id and a to-the-second timestamp with no separator, so two calls for
     * one id within the same second give the same path.
     */
    public static String buildAvatarPath(Context context, int id) {
        String result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String dateString = sdf.format(new Date());
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir != null && cacheDir.exists()) {
            result = cacheDir.getAbsolutePath() + "/avatar_" + id + dateString + ".png";
        }

        return result;
    }

    public static void downloadTo(Context context, String url, String path) {
        // The Ion future is discarded, so the caller gets no signal of completion or failure.
        Ion.with(context).load(url).write(new File(path));
    }

    private void loadInto(String imageUrl, int imageResource, ImageView imageView, String gender, int targetSize, Context context) {
        // Only "M" counts as male; null or any other value selects the female defaults.
        boolean isMale = "M".equals(gender);

        int maleResourceId = R.drawable.default_avatar_m_small;
        int femaleResourceId = R.drawable.default_avatar_f_small;
        // targetSize is a dimension resource id; the two large avatar dimensions choose the large
        // error avatars, every other size the small ones.
        if (targetSize == R.dimen.avatar_size_large || targetSize == R.dimen.avatar_size_large_b) {
            maleResourceId = R.drawable.default_avatar_m_large;
            femaleResourceId = R.drawable.default_avatar_f_large;
        }

        RequestCreator creator = null;

        // A non-empty URL wins over the resource id; with neither, nothing is requested and the
        // view keeps its current image.
        if (!TextUtils.isEmpty(imageUrl)) {
            creator = getPicasso(context).load(imageUrl);
        } else if (imageResource > 0) {
            creator = getPicasso(context).load(imageResource);
        }
        if (creator != null) {
            creator.placeholder(R.drawable.image_placeholder)
                    .resizeDimen(targetSize, targetSize)
                    .error(isMale ? maleResourceId : femaleResourceId)
                    .transform(transformer)
                    .into(imageView, new ImageLoadCallback(this, context, isMale, targetSize, imageView));
        }
    }

    public void loadById(int imageResource, ImageView imageView, String gender, int targetSize, Context context) {
        loadInto(null, imageResource, imageView, gender, targetSize, context);
    }

    public void loadFile(File imageFile, ImageView imageView, String gender, int targetSize, Context context) {
        boolean isMale = "M".equals(gender);

        int maleResourceId = R.drawable.default_avatar_m_small;
        int femaleResourceId = R.drawable.default_avatar_f_small;
        if (targetSize == R.dimen.avatar_size_large || targetSize == R.dimen.avatar_size_large_b) {
            maleResourceId = R.drawable.default_avatar_m_large;
            femaleResourceId = R.drawable.default_avatar_f_large;
        }

        // Unlike loadInto no failure callback is attached, and a null or missing file leaves the
        // view unchanged.
        if (imageFile != null && imageFile.exists()) {
            getPicasso(context).load(imageFile)
                    .placeholder(R.drawable.image_placeholder)
                    .error(isMale ? maleResourceId : femaleResourceId)
                    .resizeDimen(targetSize, targetSize)
                    .transform(transformer)
                    .into(imageView);
        }
    }

    public void loadUrl(String imageUrl, ImageView imageView, String gender, int targetSize, Context context) {
        loadInto(imageUrl, 0, imageView, gender, targetSize, context);
    }
}
