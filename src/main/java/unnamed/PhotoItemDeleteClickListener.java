/*
 * Click listener set on whole photo cells while the own wall is in edit mode; it asks for
 * confirmation and, on confirm, passes its adapter and position to PhotoItemDeleteConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;

class PhotoItemDeleteClickListener implements View.OnClickListener {

    final PhotoWallAdapter adapter;
    final int position;

    PhotoItemDeleteClickListener(PhotoWallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The negative button has no listener, so cancelling only closes the dialog.
        new AlertDialog.Builder(this.adapter.activity).setTitle(
                this.adapter.activity.getString(R.string.description_delete_photo)).setMessage(
                this.adapter.activity.getString(R.string.tip_photo_del_to_profile)).setPositiveButton(
                this.adapter.activity.getString(R.string.description_delete_photo),
                new PhotoItemDeleteConfirmListener(this)).setNegativeButton(
                this.adapter.activity.getString(R.string.description_cancel), null).create().show();
    }
}
