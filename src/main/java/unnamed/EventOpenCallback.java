/*
 * Handles the server reply for opening an event. On success it parses the payload into an Event
 * and opens the live event screen with it. A transport error shows the session error dialog, an
 * error code shows the response dialog, and any exception shows a generic alert.
 */
package unnamed;

import android.content.Intent;

import com.quavario.hongniang.EventLiveActivity;
import com.quavario.hongniang.model.Event;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class EventOpenCallback implements FutureCallback<com.quavario.hongniang.model.Response> {
    final MomentDetailFragment fragment;

    EventOpenCallback(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception error, Response response) {
        // The loading dialog is closed before the try block, so it is closed on every path,
        // including the early returns.
        fragment.dismissLoading();
                            /*close loading dialog*/

        try {
            // A reply that arrives after the fragment has lost its activity is dropped.
            if (fragment.getActivity() == null) return;

            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                return;
            }

            if (response != null && response.errorCode == 0) {/*load event detail ok*/
                Event event = Constants.jsonConverter.fromJson(response.payload, Event.class);

                // If parsing yields null, nothing happens: no screen opens and no dialog is shown.
                if (event != null)
                    fragment.startActivity(new Intent(fragment.getActivity(), EventLiveActivity.class).putExtra("event", event));
            } else
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);

        } catch (Exception e) {
            // Failures in parsing or in starting the screen fall back to a generic alert.
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }
}
