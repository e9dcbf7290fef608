/*
 * Crops an image to a circle for Picasso. It draws the source through a clamped bitmap shader onto
 * a new transparent bitmap of the same size, then recycles the source. Subclasses can make the
 * circle smaller by returning a larger getRadiusDivisor.
 */
package unnamed;

import com.squareup.picasso.Transformation;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CircleTransformation implements Transformation {
	protected float getRadiusDivisor() {
		return 2f;
	}
	
	@Override
	public Bitmap transform(Bitmap source) {
     // The circle is centred at (radius, radius), not at the image centre. For a 200x100 source
     // the radius is 50, so the circle sits at (50,50) and fills the left part of the image.
     final float radius = Math.min(source.getWidth(), source.getHeight()) / getRadiusDivisor();
     Paint paint = new Paint();
     paint.setAntiAlias(true);
     BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
     paint.setShader(shader);
     Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
     Canvas canvas = new Canvas(result);
     canvas.drawCircle(radius, radius, radius, paint);
     if (source != result) {
         source.recycle();
     }
     return result;
	}

	@Override
	public String key() {
		return "circle";
	}
}
