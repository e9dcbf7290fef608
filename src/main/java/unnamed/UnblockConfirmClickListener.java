/*
 * Runs when the user confirms an unblock. It reads the member id and gotye account of the comment
 * at the stored position. It then posts a REMOVE request with collectionType 2 to the collection
 * URL, the same endpoint and type the block flow uses with ADD. Loading is shown first, and
 * ResultHandler receives the captured id and account to apply the reply.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

class UnblockConfirmClickListener implements DialogInterface.OnClickListener {
    final UnblockConfirmListener unblockClick;

    UnblockConfirmClickListener(UnblockConfirmListener unblockClick) {
        this.unblockClick = unblockClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Values are captured at click time, so the reply handler acts on this member even if the
        // list changes meanwhile.
        final int memberId = unblockClick.adapter.comments
                .get(unblockClick.position).memberId;
        final String gotyeAccount = unblockClick.adapter.comments
                .get(unblockClick.position).gotyeAccount;
        JsonObject params = new JsonObject();
        params.addProperty("collectionType", 2);
        params.addProperty("collectionAction", "REMOVE");
        params.addProperty("targetId", memberId);
        unblockClick.adapter.owner.showLoading();
        Ion.with(unblockClick.adapter.owner.getActivity())
                .load(unblockClick.adapter.owner
                        .getString(R.string.request_url_collection))
                .setJsonPojoBody(Request.newInstance(unblockClick.adapter.owner.getActivity(), params))
                .as(Response.class).setCallback(new ResultHandler(this, memberId, gotyeAccount));
    }
}
