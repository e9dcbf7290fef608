/*
 * Picasso transformation that redraws a bitmap through a BitmapShader onto a new ARGB_8888 bitmap
 * of the same size, clipped to a rounded rectangle with corner radius radius.
 */
package unnamed;

import com.squareup.picasso.Transformation;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornerTransform implements Transformation {

    private float radius = 0f;

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (source != output) {
            // Picasso requires the source to be recycled when a different bitmap is returned.
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache keys, so every instance shares the same cached
        // results.
        return "corner";
    }
}
