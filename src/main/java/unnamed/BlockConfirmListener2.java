/*
 * Runs when the user confirms a block. It reads the member id and chat account of the comment at
 * the saved position and builds a collection request for that member with action ADD. It then
 * records an analytics event, shows loading and posts the request asynchronously with Ion. The
 * reply goes to BlockCallback, which receives the ids read here.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

class BlockConfirmListener2 implements DialogInterface.OnClickListener {
	final BlockClickListener parent;

	BlockConfirmListener2(BlockClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The position is the index captured when the row was bound, and it is read against the
		// current list at click time.
		int memberId = parent.adapter.comments.get(parent.position).memberId;
		String accountId = parent.adapter.comments.get(parent.position).gotyeAccount;
		JsonObject requestParams = new JsonObject();
		// Type 2 with action ADD has the same shape as the unblock request, which sends REMOVE
		// instead.
		requestParams.addProperty("collectionType", Integer.valueOf(2));
		requestParams.addProperty("collectionAction", "ADD");
		requestParams.addProperty("targetId", Integer.valueOf(memberId));
		MobclickAgent.onEvent(parent.adapter.fragment.getActivity(), "UserBlock");
		parent.adapter.fragment.showLoading();
		Ion.with(parent.adapter.fragment.getActivity())
				.load(parent.adapter.fragment.getString(R.string.collection_operation))
				.setJsonPojoBody(
						Request.newInstance(parent.adapter.fragment.getActivity(),
								requestParams)).as(Response.class)
				.setCallback(new BlockCallback(this, memberId, accountId));
	}
}
