/*
 * Confirm-button listener for the participate dialog. It builds a JSON body with the fragment's
 * datingId and the row member's id, and shows the loading view. It then posts the body with Ion to
 * the confirm-participate URL, wrapped by Request.newInstance. The parsed Response goes to
 * ParticipateResponseCallback.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

class ParticipateConfirmListener implements android.content.DialogInterface.OnClickListener {
    final BlockMemberClickListener owner;

    ParticipateConfirmListener(BlockMemberClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        JsonObject params = new JsonObject();
        params.addProperty("datingId", owner.binder.fragment.datingId);
        params.addProperty("memberId", owner.member.memberId);
        owner.binder.fragment.showDefaultLoading();
        Ion.with(owner.binder.fragment.getActivity()).load(owner.binder.fragment.getString(R.string.confirm_dating_participate_url)).setJsonPojoBody(Request.newInstance(owner.binder.fragment.getActivity(), params)).as(Response.class).setCallback(new ParticipateResponseCallback(this));
    }
}
