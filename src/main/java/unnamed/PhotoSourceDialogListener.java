/*
 * Dialog item handler for the photo source list: item 0 opens the gallery and any other item opens
 * the camera, so the photo_source array must follow that order.
 */
package unnamed;

import android.content.DialogInterface;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
	final PhotoPickerActivity photoActivity;

	PhotoSourceDialogListener(PhotoPickerActivity photoActivity) {
		this.photoActivity = photoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (item == 0) {
			photoActivity.openGallery();
		} else {
			photoActivity.openCamera();
		}
	}
}
