/*
 * Dialog click handler that looks up the URL of the image now shown in the gallery and passes it
 * to the activity's reportPhoto.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.ImageGalaryActivity;

public class GalleryChoiceDialogListener implements DialogInterface.OnClickListener {
	final ImageGalaryActivity activity;

	public GalleryChoiceDialogListener(ImageGalaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The URL is indexed by the activity's stored current index, which
		// GalleryPageChangeListener updates on each page change; the chosen button is not checked.
		final String currentImageUrl = ImageGalaryActivity.getImages(activity)[ImageGalaryActivity
				.getCurrentIndex(activity)];
		activity.reportPhoto(currentImageUrl);

	}
}
