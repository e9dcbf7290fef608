/*
 * On tap, copies the moment author's profile into a MemberSummary and requests the attached gift
 * product from the vp_gift_detail_url endpoint through Ion. The reply goes to GiftLoadCallback,
 * which receives the summary so it can open the gifting screen for that member.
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
import com.koushikdutta.ion.builder.Builders;

class GiftClickListener2 implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    GiftClickListener2(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        final MemberSummary summary = new MemberSummary();
        summary.memberId = this.moment.memberInfo.memberId;
        summary.gender = this.moment.memberInfo.gender;
        summary.avatarThumbnailLink = this.moment.memberInfo.avatarThumbnailLink;
        summary.nickName = this.moment.memberInfo.nickName;
        summary.idVerifyStatus = this.moment.memberInfo.idVerifyStatus;
        final JsonObject params = new JsonObject();
        // The moment's attachId is sent as the productId.
        params.addProperty("productId", this.moment.momentInfo.attachId);
        final Builders.Any.B load = Ion.with(this.fragment.getActivity()).load(this.fragment.getString(R.string.vp_gift_detail_url));
        // The params are wrapped by Request.newInstance with the activity before they are posted
        // as the JSON body. The reply is parsed into a Response.
        final Builders.Any.F setJsonPojoBody = load.setJsonPojoBody(Request.newInstance(this.fragment.getActivity(), params));
        setJsonPojoBody.as(Response.class).setCallback(new GiftLoadCallback(this, summary));
    }
}
