/*
 * Handles the deposit-ranking response for DatingApplyFragment. It dismisses the loading dialog,
 * and when errorCode is 0 it replaces the fragment's depositRanks with the payload's depositRank
 * array. Other codes show the server's message. It then binds the views, and any exception thrown
 * along the way ends in a generic alert.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class DepositRankCallback implements FutureCallback<Response> {
	final DatingApplyFragment fragment;
	final int datingId;

	DepositRankCallback(DatingApplyFragment fragment, int datingId) {
		this.fragment = fragment;
		this.datingId = datingId;
	}

	public void onDepositRankResponse(Exception e, Response response) {

		try {

			// The fragment may have been detached while the request ran; without an activity no
			// dialog or view can be touched.
			if (fragment.getActivity() == null) {
				return;
			}

			// This path dismisses the loading indicator and binds views before returning.
			if (e != null) {
				fragment.dismissLoading();
				ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
				fragment.bindViews(datingId);
				return;
			}

			fragment.dismissLoading();

			if (response.errorCode == 0) {

				if (response.payload != null
						&& !(response.payload instanceof JsonNull)) {

					JsonObject data = ((JsonObject) response.payload)
							.getAsJsonObject();

					if (data != null) {

						JsonArray depositArray = data.get("depositRank")
								.getAsJsonArray();

						if (depositArray != null) {
							try {
								// Cleared first so a repeated response replaces the list rather
								// than appending to it. If an element fails to parse, the entries
								// added before it remain.
								fragment.depositRanks.clear();

								for (int i = 0; i < depositArray.size(); i++) {
									JsonElement depositElem = depositArray
											.get(i);
									fragment.depositRanks.add(depositElem
											.getAsInt());
								}

							} catch (Exception ex) {
							}
						}
					}

				}

			} else {
				ResponseDialogs.showResponseDialogWithCallback(
						fragment.getActivity(), response, null,
						false, false, null);
			}

			// Also runs for nonzero error codes, so the screen is usable even with an empty
			// ranking.
			fragment.bindViews(datingId);

		} catch (Exception e2) {
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Response response) {
		onDepositRankResponse(e, response);
	}
}
