/*
 * Handles the reply to a star add or remove from MomentListFragment.updateStar. When errorCode is
 * 0 it shows a success dialog, records the change in the user's stars and refreshes the star menu
 * items. Any reply without a transport error is then passed to showResponseDialog.
 */
package unnamed;

import com.quavario.hongniang.R;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class StarActionCallback implements FutureCallback<Response> {
	
	final MomentListFragment fragment;
	final String action;
	/**
	 * Holds the starred target's id, which updateStar takes from the list's attachId.
	 */
	final int momentId;
	
	StarActionCallback(MomentListFragment fragment, String action, int momentId){
		this.fragment = fragment;
		this.action = action;
		this.momentId = momentId;
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		
		fragment.dismissLoading();

		try {
			if(fragment.getActivity() ==null){
				return ;
			}
			
			if (e != null) {
				ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
			} else {
				if (result != null && result.errorCode == 0) {
					if (action == "ADD") {
						fragment.showDialog(null, fragment.getString(R.string.member_add_star_success));
			

					} else {
						fragment.showDialog(null, fragment.getString(R.string.member_cancel_star_success));
					}
					UserSession.getUser().updateStar(String.valueOf(momentId),
							action);
					fragment.updateStarMenu();

				}

				ResponseDialogs.showResponseDialog(fragment.getActivity(),
						result, null, false);
			}
		} catch (Exception e1) {
			
			ResponseDialogs.showAlert(fragment.getActivity());

		}
	}

}
