/*
 * Dialog confirm handler that deletes the photo at the remembered position, taking its full-size
 * link from the activity's current links page.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.PhotoWallActivity;

class PhotoItemDeleteConfirmListener implements DialogInterface.OnClickListener {

    final PhotoItemDeleteClickListener listener;

    PhotoItemDeleteConfirmListener(PhotoItemDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position indexes photoLinks while the grid shows photoThumbnailLinks, so both lists
        // must keep the same order for the right photo to be deleted.
        this.listener.adapter.deletePhoto(
                PhotoWallActivity.getPhotoLinksPage(this.listener.adapter.activity).photoLinks.get(this.listener.position),
                this.listener.position);
    }
}
