/*
 * Handles a tap on a moment's gift attachment. It copies six of the author's fields into a
 * MemberSummary, then posts the moment's attachId as productId to the url_moment_gift address
 * through Ion. The body is wrapped by Request.newInstance, and the reply is left to
 * GiftResponseCallback.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

class MomentGiftClickListener implements View.OnClickListener {

	final MomentListAdapter owner;
	final Moment moment;

	MomentGiftClickListener(MomentListAdapter owner, Moment moment) {
		this.owner = owner;
		this.moment = moment;
	}

	@Override
	public void onClick(View view) {
		// The summary is built before the request is sent and is handed to the callback, which
		// passes it to the gift screen.
		final MemberSummary memberSummary = new MemberSummary();
		memberSummary.memberId = this.moment.memberInfo.memberId;
		memberSummary.gender = this.moment.memberInfo.gender;
		memberSummary.avatarThumbnailLink = this.moment.memberInfo.avatarThumbnailLink;
		memberSummary.nickName = this.moment.memberInfo.nickName;
		memberSummary.gotyeAccount = this.moment.memberInfo.gotyeAccount;
		memberSummary.idVerifyStatus = this.moment.memberInfo.idVerifyStatus;
		JsonObject params = new JsonObject();
		params.addProperty("productId", Integer.valueOf(this.moment.momentInfo.attachId));
		Ion.with(this.owner.fragment.getActivity())
				.load(this.owner.fragment.getString(R.string.url_moment_gift))
				.setJsonPojoBody(Request.newInstance(this.owner.fragment.getActivity(), params)).as(Response.class)
				.setCallback(new GiftResponseCallback(this, memberSummary));
	}
}
