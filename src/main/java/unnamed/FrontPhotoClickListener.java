/*
 * Click handler for the front-photo button: it sets the page's photoSlot to 1 and then opens the
 * image source chooser.
 */
package unnamed;

import android.view.View;

class FrontPhotoClickListener implements View.OnClickListener {
	final IdentityVerifyFragment page;

	FrontPhotoClickListener(IdentityVerifyFragment page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// Slot 1 matches the fragment's frontSlot, so the next cropped image is stored as the
		// front photo.
		page.photoSlot = 1;
		page.showImageSourceChooser(true, false);
	}

}
