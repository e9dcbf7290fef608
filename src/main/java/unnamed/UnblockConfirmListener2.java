/*
 * Sends the unblock request after confirmation. It reads the member id and chat account of the
 * comment at the saved position and builds a collection request of type 2 with action REMOVE for
 * that member. It then shows loading and posts the request with Ion. UnblockCallback gets the ids
 * so it can sync the change when the reply arrives. Unlike the block path, this path records no
 * analytics event.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

class UnblockConfirmListener2 implements DialogInterface.OnClickListener {
	final UnblockClickListener parent;

	UnblockConfirmListener2(UnblockClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		int memberId = parent.adapter.comments.get(parent.position).memberId;
		String accountId = parent.adapter.comments.get(parent.position).gotyeAccount;
		JsonObject requestParams = new JsonObject();
		requestParams.addProperty("collectionType",
				Integer.valueOf(2));
		requestParams.addProperty("collectionAction", "REMOVE");
		requestParams.addProperty("targetId", Integer.valueOf(memberId));
		// UnblockCallback dismisses this loading indicator first, whatever the outcome.
		parent.adapter.fragment.showLoading();
		Ion.with(parent.adapter.fragment.getActivity())
				.load(parent.adapter.fragment.getString(R.string.collection_operation))
				.setJsonPojoBody(
						Request.newInstance(parent.adapter.fragment.getActivity(),
								requestParams)).as(Response.class)
				.setCallback(new UnblockCallback(this, memberId, accountId));
	}
}
