/*
 * Sends the delete request once the user confirms: it looks up the comment at the stored position,
 * builds JSON parameters, shows the loading indicator and posts them through Ion, leaving the
 * outcome to DeleteCommentCallback.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	final BlockDialogClickListener	owner;

	ConfirmDeleteClickListener(final BlockDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, final int which) {
		// The id is read at click time, so the adapter's comments list must still hold the same
		// item at this position.
		final int commentId = owner.owner.comments.get(owner.position).commentId;

		JsonObject params = new JsonObject();
		params.addProperty("datingId", owner.owner.viewMode);
		params.addProperty("commentId", commentId);
		owner.owner.owner.showLoading();
		Ion.with(owner.owner.owner.getActivity()).load(owner.owner.owner.getString(R.string.api_delete_dating_comment))
				.setJsonPojoBody(Request.newInstance(owner.owner.owner.getActivity(), params)).as(Response.class)
				.setCallback(new DeleteCommentCallback(this));
	}
}
