/*
 * Handles the reply that loads a moment for the detail screen. On success it parses the payload
 * into a Moment, stores it on the fragment and builds the views with the inflater and container
 * captured when the request was made. Replies arriving after the activity is gone or finishing are
 * dropped. Otherwise a transport error, an error code or an exception shows the session, response
 * or generic alert dialog.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class MomentLoadCallback implements FutureCallback<com.quavario.hongniang.model.Response> {
    final MomentDetailFragment fragment;
    final LayoutInflater inflater;
    final ViewGroup container;

    MomentLoadCallback(MomentDetailFragment fragment, LayoutInflater inflater, ViewGroup container) {
        this.fragment = fragment;
        this.inflater = inflater;
        this.container = container;
    }

    @Override
    public void onCompleted(Exception error,Response response) {
        try {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;

            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                return;
            }

            if (response != null && response.errorCode == 0) {
                // The payload must be a JSON object. It is turned back into a string and parsed
                // with a MomentTypeToken, which supplies the Moment type.
                JsonObject params = response.payload.getAsJsonObject();
                fragment.moment = (Moment) Constants.jsonConverter.fromJson(params.toString(),
                        new MomentTypeToken(this).getType());
                // initView is called only after fragment.moment holds the newly parsed moment.
                fragment.initView(inflater, container);
            } else {
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);
            }
        } catch (Exception e) {
            // Any parse or view-building error, including a null payload, ends in a generic alert.
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }
}
