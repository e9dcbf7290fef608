/*
 * Picasso callback that resizes a moment's thumbnail view after the image loads, choosing a box
 * from the screen width and the image's shape. A failed load leaves the view unchanged.
 */
package unnamed;

import com.squareup.picasso.Callback;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ThumbnailResizeCallback implements Callback
{
    final FragmentActivity activity;
    final ImageView ivThumb;

    ThumbnailResizeCallback(FragmentActivity activity,
            ImageView imageView)
    {
        this.activity = activity;
        this.ivThumb = imageView;
    }

    @Override
    public void onError()
    {
    }

    @Override
    public void onSuccess()
    {
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        Drawable drawable = ivThumb.getDrawable();
        int h = drawable.getIntrinsicHeight();
        int w = drawable.getIntrinsicWidth();
        // The base width is the screen width minus 104. For a width of 1080 that gives 976, and
        // 976 / 3 is 325 in integer division. A landscape image then gets 812 x 487, and a square
        // one gets 488 x 488. A portrait image is 487 wide, with its height capped at 812.
        int b = screenWidth - 60 - 24 - 20;
        if (w > h)
        {
            w = (int) (b / 3 * 2.5);
            h = (int) (b / 3 * 1.5);
        }
        else if (w < h)
        {
            if (h >= (int) (b / 3 * 2.5))
            {
                h = (int) (b / 3 * 2.5);
            }
            w = (int) (b / 3 * 1.5);
        }
        else
        {
            h = b / 2;
            w = b / 2;
        }
        ViewGroup.LayoutParams params = ivThumb.getLayoutParams();
        params.height = h;
        params.width = w;
        ivThumb.setLayoutParams(params);
        ivThumb.requestLayout();

    }
}
