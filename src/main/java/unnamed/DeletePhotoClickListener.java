/*
 * Click listener for a photo's delete icon that asks for confirmation before anything is deleted.
 * It keeps the adapter and grid position, and the dialog's confirm button hands both to
 * DeletePhotoConfirmListener, which starts the delete.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;

public class DeletePhotoClickListener implements View.OnClickListener {

    final PhotoWallAdapter adapter;
    final int position;

    public DeletePhotoClickListener(PhotoWallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cancel button gets a null listener, so it only closes the dialog and nothing is sent
        // to the server.
        new AlertDialog.Builder(this.adapter.activity).setTitle(
                this.adapter.activity.getString(R.string.description_delete_photo)).setMessage(
                this.adapter.activity.getString(R.string.tip_photo_del_to_profile)).setPositiveButton(
                this.adapter.activity.getString(R.string.description_delete_photo),
                new DeletePhotoConfirmListener(this)).setNegativeButton(
                this.adapter.activity.getString(R.string.description_cancel), null).create().show();
    }
}
