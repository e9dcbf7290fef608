/*
 * Rounds an image's corners for Picasso. It draws the source through a clamped bitmap shader onto
 * a new bitmap of the same size, then recycles the source. The radius is the one set through
 * setCornerRadius, or one sixteenth of the shorter side while that value is unset or not positive.
 * The key includes the stored radius, so cached results for different radii stay apart.
 */
package unnamed;

import com.squareup.picasso.Transformation;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornerTransformation implements Transformation {
    /**
     * -1 marks the radius as unset; any value of 0 or less selects the derived radius.
     */
    private float cornerRadius = -1f;

    @Override
    public Bitmap transform(Bitmap source) {
        int smallerSide = Math.min(source.getWidth(), source.getHeight());
        final float radius;
        if (cornerRadius > 0) {
            radius = cornerRadius;
        } else {
            // For a 320x240 source the derived radius is 240/16 = 15 px.
            radius = smallerSide / 16f;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        if (source != result) {
            source.recycle();
        }
        return result;
    }

    public void setCornerRadius(float radius) {
        // key() and transform() both read this field, so changing it affects the cache key and
        // result of later requests.
        this.cornerRadius = radius;
    }

    @Override
    public String key() {
        // The key includes the corner radius.
        return "corner(" + cornerRadius + ")";
    }
}
