/*
 * Prepares images the user picks or captures for saving as compressed JPEGs. decodeSampledBitmap
 * reads a URI in two passes, bounds first and then pixels; for oversized images it downsamples by
 * a power of two, scales so the longer side equals the limit, and rotates by EXIF orientation.
 * saveBitmapToFile writes the bitmap as JPEG into a timestamped cache file, with a quality derived
 * from a size figure. compressImage, compressImageToFile and compressForUpload chain these steps
 * using limits from integer resources, and the remaining helpers build pick and capture intents
 * and map URIs to files.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quavario.hongniang.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageUtils {

    /**
     * EXIF orientation is mapped to clockwise degrees. Flipped or transposed values, a missing tag
     * and a read error all give 0.
     */
    private static int getExifRotation(File imageFile) {
        if (imageFile == null) return 0;
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // We only recognize a subset of orientation tag values
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Intent createPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        // These extras are hints to the receiving app, asking for a URI instead of inline bitmap
        // data.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        return intent;
    }

    public static Intent createCaptureImageIntent(File path, Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full-size image to this file rather
        // than returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        return intent;
    }

    private static Bitmap rotateBitmap(Bitmap src, Uri uri, Context context) {
        // ExifInterface needs a real file path; a URI that cannot be mapped to a file comes back
        // unrotated.
        File imageFile = getFileFromUri(context.getContentResolver(), uri);
        if (imageFile != null) {
            int rotation = getExifRotation(imageFile) % 360;
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // This creates a new bitmap; src is not recycled here.
                Bitmap res = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
                return res;
            }
        }
        return src;
    }

    public static Bitmap decodeSampledBitmap(Uri avatarUri, Context context, int maxSize) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeStream(context.getContentResolver().openInputStream(avatarUri), null, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int longSize = Math.max(outWidth, outHeight);
        options.inJustDecodeBounds = false;

        Bitmap bitmap;
        // Images already within the limit are decoded at full size, with no scaling and no EXIF
        // rotation.
        if (longSize <= maxSize) {
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(avatarUri), null, options);
            return bitmap;
        }

        // The factor doubles while half the long side divided by it still exceeds the limit. For a
        // long side of 4000 and a limit of 1024: 4000/2/1 = 2000 > 1024 gives 2, then 4000/2/2 =
        // 1000 stops. The decode is then about 2000 px long, which stays above the limit.
        int series = 1;
        while ((longSize / 2 / series) > maxSize) {
            series *= 2;
        }
        options.inSampleSize = series;
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap sampled = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(avatarUri), null, options);

        // The longer side becomes exactly maxSize and the other is scaled with integer division:
        // 4000x3000 with a limit of 1024 gives 1024x768.
        if (outWidth > outHeight) {
            bitmap = Bitmap.createScaledBitmap(sampled, maxSize, maxSize * outHeight / outWidth, false);
        } else {
            bitmap = Bitmap.createScaledBitmap(sampled, maxSize * outWidth / outHeight, maxSize, false);
        }
        // Rotation is applied after scaling, so it works on the smaller bitmap.
        bitmap = rotateBitmap(bitmap, avatarUri, context);

        return bitmap;
    }

    public static File getFileFromUri(ContentResolver resolver, Uri uri) {
        if (uri == null) return null;

        // A file URI maps straight to its path, a content URI is resolved through a MediaStore
        // query, and any other scheme gives null.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if ("content".equals(uri.getScheme())) {
            String[] filePathColumn = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {

                    int columnIndex;
                    // For this gallery provider the display-name column is read instead of the
                    // data column.
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    } else {
                        columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    }

                    if (columnIndex != -1) {
                        String filePath = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(filePath)) {
                            return new File(filePath);
                        }
                    }
                }
            } catch (SecurityException ex) {
                // Ignore
            } finally {
                // The cursor is closed on every path, including the early return with a file.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return null;
    }

    private static File saveBitmapToFile(Bitmap bitmap, Context context, int maxSize) {
        File imageFile = createImageFile(context);
        // Quality is maxSize*100 divided by the pixel count, clamped to 50..100. For maxSize
        // 500000 and a 1024x768 bitmap: 50000000/786432 = 63.
        int size = maxSize * 100 / (bitmap.getWidth() * bitmap.getHeight());
        if (size > 100) {
            size = 100;
        } else if (size < 50) {
            size = 50; // NOT go below 50% quality
        }
        FileOutputStream os;
        try {
            os = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, size, os);
            // The File is returned whether or not this write succeeded.
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    public static File compressImage(Uri imageUri, Context context) {
        File compressedFile = null;
        Bitmap to_return = null;

        Resources res = context.getResources();
        // Avatar limits come from integer resources: the long-side pixel cap and the size figure
        // used for JPEG quality.
        int longPixel = res.getInteger(R.integer.avatar_long_pixel);
        int fileSize = res.getInteger(R.integer.avatar_max_size);

        try {
            to_return = ImageUtils.decodeSampledBitmap(imageUri, context, longPixel);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A URI that cannot be opened gives null.
            return compressedFile;
        }

        try {
            compressedFile = saveBitmapToFile(to_return, context, fileSize);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (to_return != null) {
                // The bitmap is recycled after saving, because the caller only receives the file.
                to_return.recycle();
            }
        }

        return compressedFile;
    }

    /**
     * Returns null when the uri cannot be opened or holds no image.
     */
    public static File compressImageToFile(Uri imageUri, Context context, int longPixel, int fileSize) {
        Bitmap bm;
        try {
            bm = ImageUtils.decodeSampledBitmap(imageUri, context, longPixel);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // decodeStream gives null when the data is not a decodable image.
        if (bm == null) {
            return null;
        }
        File imgFile = saveBitmapToFile(bm, context, fileSize);
        return imgFile;
    }

    public static List<File> compressImages(List<String> imageUris, Context c, int longPixel, int fileSize) {
        // The result keeps the input's order and length, with null entries for URIs that failed.
        List<File> fileList = new ArrayList<File>(imageUris.size());
        for (String uri : imageUris) {
            File imgFile = compressImageToFile(Uri.parse(uri), c, longPixel, fileSize);
            fileList.add(imgFile);
        }
        return fileList;
    }

    public static boolean hasCamera(Context context) {
        PackageManager pm = context.getPackageManager();
        // Either a back or a front camera counts.
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static File createImageFile(Context context) {
        // The file name is the time to the millisecond plus ".jpg".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());

        // The external cache is preferred, with the internal cache as fallback; null is returned
        // if neither exists.
        File externalCache = context.getExternalCacheDir();
        if (externalCache == null || !externalCache.exists()) {
            externalCache = context.getCacheDir();
        }

        if (externalCache == null || !externalCache.exists()) {
            return null;
        }

        return new File(externalCache, timeStamp + ".jpg");
    }

    /**
     * Compresses the image with the upload size limits.
     */
    public static File compressForUpload(Uri imageUri, Context context) {
        Resources res = context.getResources();
        // This uses the upload limits instead of the avatar limits.
        int longPixel = res.getInteger(R.integer.upload_long_pixel);
        int fileSize = res.getInteger(R.integer.upload_max_size);

        return compressImageToFile(imageUri, context, longPixel, fileSize);
    }

}
