/*
 * Handles the moment fetch started by MomentUtils.loadMomentsFiltered: on success it parses the
 * payload into a MomentInfo and passes the description and thumbnail links to
 * MomentUtils.bindMomentPhotos, together with the values captured for later list navigation.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.view.View;

import com.quavario.hongniang.model.MomentInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

final class MomentLoadCallback2 implements FutureCallback<Response> {
    final Activity activity;
    final View view;
    final int type;
    final int attachId;
    final String gender;
    /**
     * ticketStatus and cityId carry the maxNumberSlots and eventOrgId arguments through to
     * bindMomentPhotos unchanged.
     */
    final int ticketStatus;
    final int cityId;

    MomentLoadCallback2(Activity activity, View view, int type, int attachId, String gender, int ticketStatus, int cityId) {
        this.activity = activity;
        this.view = view;
        this.type = type;
        this.attachId = attachId;
        this.gender = gender;
        this.ticketStatus = ticketStatus;
        this.cityId = cityId;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        handleResponse(e, response);
    }

    public void handleResponse(Exception e, Response response) {
        if (activity != null) {
            try {
                ((BaseDialogActivity) activity).dismissProgressDialog();
            } catch (Exception ne) {
                // ignore
            }
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else {
                try {
                    // A null response or a non-zero errorCode leaves the view as it was, and parse
                    // or bind exceptions are swallowed in the same way.
                    if (response != null && response.errorCode == 0) {
                        MomentInfo momentInfo = new Gson().fromJson(response.payload, MomentInfo.class);
                        if (momentInfo != null)
                            MomentUtils.bindMomentPhotos(activity, view, momentInfo.description, type, attachId, momentInfo.photoThumbnailLinks, gender, ticketStatus, cityId);
                    }
                } catch (Exception ex) {
                    // ignore
                }
            }
        }
    }
}
