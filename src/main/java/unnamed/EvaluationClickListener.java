/*
 * Opens the evaluation screen for the fragment's dating on click, passing the fragment's datingId
 * field under the key datingId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingEvaluationActivity;

class EvaluationClickListener implements View.OnClickListener {

	final CommentFragment listener;
	
	
	EvaluationClickListener(CommentFragment commentListener) {
		
		this.listener = commentListener;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(listener.getActivity(),DatingEvaluationActivity.class);
		
		intent.putExtra("datingId", listener.datingId);
		
		listener.startActivity(intent);
	}

}
