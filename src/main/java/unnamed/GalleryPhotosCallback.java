/*
 * Completion handler for a request made from the gallery: on success it replaces the session
 * member's photo and thumbnail link lists with those in the response, updates the session's
 * last-update time, and removes the current image from the gallery; on failure it shows an error
 * dialog.
 */
package unnamed;

import com.quavario.hongniang.ImageGalaryActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment.Photos;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class GalleryPhotosCallback implements FutureCallback<Response> {
	final ImageGalaryActivity activity;

	public GalleryPhotosCallback(ImageGalaryActivity activity) {
		this.activity = activity;
	}

	public void handlePhotosResult(Exception e, Response response) {
		// The progress dialog is dismissed first, so it closes on every outcome, including errors.
		activity.dismissProgressDialog();
		// A transport exception takes priority over any response, and shows the session error
		// dialog.
		if (e != null) {
			ResponseDialogs.showSessionErrorDialog(activity);
		} else if (response != null && response.errorCode == 0) {
			// The payload is parsed as a Photos object, whose two lists overwrite the member's
			// lists outright.
			Photos photos = Constants.jsonConverter.fromJson(response.payload, Photos.class);
			UserSession.getMember().photoLinks = photos.photoLinks;
			UserSession.getMember().photoThumbnailLinks = photos.photoThumbnailLinks;
			UserSession.setLastUpdateTime(response.currentTimestamp);
			// The URL and the position passed for removal both come from the same stored current
			// index.
			ImageGalaryActivity.removeImage(activity,
					ImageGalaryActivity.getImages(activity)[ImageGalaryActivity.getCurrentIndex(activity)],
					ImageGalaryActivity.getCurrentIndex(activity));
		} else {
			// Reached for a null response or any nonzero errorCode.
			ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, null);
		}
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		handlePhotosResult(e, result);
	}

}
