/*
 * Click handler for the back-photo button: it sets the page's photoSlot to 2 and then opens the
 * image source chooser.
 */
package unnamed;

import android.view.View;

class BackPhotoClickListener implements View.OnClickListener {
	final IdentityVerifyFragment page;

	BackPhotoClickListener(IdentityVerifyFragment page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// Slot 2 matches the fragment's backSlot, so onImageCropped later stores the cropped image
		// as the back photo.
		page.photoSlot = 2;
		page.showImageSourceChooser(true, false);
	}

}
