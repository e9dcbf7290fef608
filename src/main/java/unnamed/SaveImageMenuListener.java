/*
 * Popup menu handler for the big-image screen. The miab_save_image item passes the stored Uri to
 * ShowBigImage.saveImage and returns true. Any other item returns false, so that click is not
 * consumed here.
 */
package unnamed;

import android.net.Uri;
import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.view.MenuItem;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ShowBigImage;

// Handles the save-image menu item
public class SaveImageMenuListener implements OnMenuItemClickListener {
	final ShowBigImage image;
	final Uri uri;

	public SaveImageMenuListener(ShowBigImage a, Uri u) {
		image = a;
		uri = u;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.miab_save_image:
			ShowBigImage.saveImage(image, uri);
			return true;
		default:
			return false;
		}
	}

}
