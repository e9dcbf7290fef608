/*
 * Validates the typed evaluation and posts it with datingId and evaluationScore;
 * PublishEvaluationCallback handles the reply.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

class PublishEvaluationClickListener implements View.OnClickListener {

	final DatingEvaluationFragment fragment;

	PublishEvaluationClickListener(DatingEvaluationFragment evalFragment) {

		this.fragment = evalFragment;
	}

	
	@Override
	public void onClick(View v) {

		fragment.evaluationText = ((EditText) fragment.getActivity()
				.findViewById(R.id.evaluation_content)).getText().toString();

		// The text needs at least 3 characters after trimming and at most 200 before trimming. For
		// example, "  ok  " trims to 2 characters and is rejected. Any text over 200 characters is
		// also rejected, even when much of it is spaces.
		if (fragment.evaluationText.trim() == null
				|| fragment.evaluationText.trim().length() < 3
				|| fragment.evaluationText.length() > 200) {

			// On rejection the field is emptied and refocused, so the user types the evaluation
			// again.
			fragment.showDialog(fragment.getString(R.string.wrong_dating_eval_content_title), 
					fragment.getString(R.string.wrong_dating_eval_content_message));
			((TextView) fragment.getActivity().findViewById(
					R.id.evaluation_content)).setText("");
			((TextView) fragment.getActivity().findViewById(
					R.id.evaluation_content)).requestFocus();
			return;
		} else {

			// The analytics event is logged before sending, so it counts attempts rather than
			// successful posts.
			MobclickAgent.onEvent(fragment.getActivity(),
					"publishDatingEvaluation");

			String url = fragment.getString(R.string.url_dating_evaluation_post);

			final JsonObject params = new JsonObject();

			params.addProperty("datingId", Integer.valueOf(fragment.datingId));
			params.addProperty("evaluationScore", Integer.valueOf(fragment.evaluationScore));
			params.addProperty("evaluationText", fragment.evaluationText);

			Ion.with(fragment.getActivity())
					.load(url)
					.setJsonPojoBody(
							Request.newInstance(fragment.getActivity(), params))
					.as(Response.class)
					.setCallback(new PublishEvaluationCallback(this));
		}
	}
}
