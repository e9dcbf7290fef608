/*
 * Handles the server reply to an event lookup started by MomentListFragment.requestEvent. It
 * always clears the loading indicator first. If the fragment still has an activity, it then picks
 * one of three outcomes: a session error dialog on a transport failure, EventLiveActivity with the
 * parsed Event when errorCode is 0, or the server's response dialog otherwise.
 */
package unnamed;

import android.content.Intent;

import com.quavario.hongniang.EventLiveActivity;
import com.quavario.hongniang.model.Event;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class EventRequestCallback implements FutureCallback<Response> {
	
	private final MomentListFragment fragment;
	
	EventRequestCallback(MomentListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		fragment.dismissLoading();
		try {
			if (fragment.getActivity() == null) {
				return;
			}
			if (e != null) {
				ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
			} else if (result != null && result.errorCode == 0) {
				Event mevent = Constants.jsonConverter.fromJson(
						result.payload, Event.class);
				// A payload that parses to null opens nothing and shows no dialog.
				if (mevent != null) {
					fragment.startActivity(new Intent(fragment.getActivity(),
							EventLiveActivity.class)
							.putExtra("event", mevent));
				}
			} else {
				ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(),
						result, null, false,
						false, null);
			}

		} catch (Exception e1) {
			ResponseDialogs.showAlert(fragment.getActivity());

		}

	}
}
