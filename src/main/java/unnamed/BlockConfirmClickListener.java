/*
 * Runs when the user confirms the block dialog. It logs a UserBlock analytics event and reads the
 * member id and gotye account of the comment at the stored position. It then posts an ADD request
 * with collectionType 2 for that member to the collection URL. Loading is shown before the
 * request, and BlockResultCallback, which receives the captured id and account, dismisses it and
 * applies the outcome.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

class BlockConfirmClickListener implements DialogInterface.OnClickListener {
    final BlockConfirmListener blockListener;

    BlockConfirmClickListener(BlockConfirmListener blockListener) {
        this.blockListener = blockListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobclickAgent.onEvent(blockListener.adapter.owner.getActivity(), "UserBlock");
        // Both values are read from the adapter's list at click time and captured. The callback
        // therefore acts on this member even if the list changes before the reply arrives.
        final int memberId = blockListener.adapter.comments
                .get(blockListener.position).memberId;
        final String gotyeAccount = blockListener.adapter.comments
                .get(blockListener.position).gotyeAccount;
        JsonObject params = new JsonObject();
        params.addProperty("collectionType", 2);
        params.addProperty("collectionAction", "ADD");
        params.addProperty("targetId", memberId);
        blockListener.adapter.owner.showLoading();
        Ion.with(blockListener.adapter.owner.getActivity())
                .load(blockListener.adapter.owner
                        .getString(R.string.request_url_collection))
                .setJsonPojoBody(Request.newInstance(blockListener.adapter.owner.getActivity(), params))
                .as(Response.class).setCallback(new BlockResultCallback(this, memberId, gotyeAccount));
    }
}
