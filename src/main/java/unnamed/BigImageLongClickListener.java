/*
 * Long-press handler that passes the pressed view and its stored image Uri to
 * ShowBigImage.handleLongClick, then returns true so the long press counts as consumed.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.quavario.hongniang.ShowBigImage;

public class BigImageLongClickListener implements View.OnLongClickListener
{
    final ShowBigImage activity;

    final Uri uri;

    public BigImageLongClickListener(ShowBigImage activity, Uri uri)
    {
        this.activity = activity;
        this.uri = uri;
    }
    
    @Override
    public boolean onLongClick(View v)
    {
        ShowBigImage.handleLongClick(activity, v, uri);
        return true;
    }
}
