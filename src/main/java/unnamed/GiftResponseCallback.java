/*
 * Receives the server reply to a gift lookup started by MomentGiftClickListener. A transport error
 * shows the session error dialog, and a reply without payload or with a non-zero error code is
 * ignored. Otherwise the productInfo object is read as a VPGift, and GivingVPGiftActivity opens
 * with it and the member summary built at tap time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quavario.hongniang.GivingVPGiftActivity;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class GiftResponseCallback implements FutureCallback<Response> {

	final MomentGiftClickListener parent;
	final MemberSummary summary;

	GiftResponseCallback(MomentGiftClickListener parent, MemberSummary summary) {
		this.parent = parent;
		this.summary = summary;
	}

	public void handleResponse(java.lang.Exception ex, Response response) {
		try {
			if (ex != null) {
				ResponseDialogs.showSessionErrorDialog((Context) this.parent.owner.fragment.getActivity());
				return;
			}

			if (response.payload == null || response.errorCode != 0) {
				return;
			}

			VPGift gift = Constants.jsonConverter.fromJson(response.payload.getAsJsonObject().get("productInfo"), VPGift.class);
			Intent intent = new Intent(this.parent.owner.fragment.getActivity(), GivingVPGiftActivity.class);
			intent.putExtra("membersummery", this.summary);
			intent.putExtra("vpgift", gift);
			this.parent.owner.fragment.startActivity(intent);
			return;
		} catch (java.lang.Exception ignored) {
			return;
		}
	}

	@Override
	public void onCompleted(java.lang.Exception ex, Response response) {
		this.handleResponse(ex, response);
	}
}
