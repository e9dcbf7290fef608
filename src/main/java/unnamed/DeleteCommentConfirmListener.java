/*
 * Sends the delete request once the user confirms. The body carries the fragment's moment id, the
 * id of the comment at the saved position and action REMOVE; it is wrapped by Request.newInstance
 * and posted with Ion. No loading is shown here, and DeleteCommentCallback2 handles the reply and
 * updates the list.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

class DeleteCommentConfirmListener implements DialogInterface.OnClickListener {
	final DeleteCommentClickListener parent;

	DeleteCommentConfirmListener(DeleteCommentClickListener parent) {
		super();
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		JsonObject requestParams = new JsonObject();
		requestParams.addProperty("momentId", Integer.valueOf(parent.adapter.fragment.momentId));
		// The comment is looked up when yes is pressed, using the position saved at bind time.
		requestParams.addProperty("commentId",
				Integer.valueOf(parent.adapter.comments.get(parent.position).commentId));
		requestParams.addProperty("action", "REMOVE");
		Ion.with(parent.adapter.fragment.getActivity())
				.load(parent.adapter.fragment.getString(R.string.bybview_topicview_commentdeal))
				.setJsonPojoBody(
						Request.newInstance(parent.adapter.fragment.getActivity(),
								requestParams)).as(Response.class)
				.setCallback(new DeleteCommentCallback2(this));
	}
}
