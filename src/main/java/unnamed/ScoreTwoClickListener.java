/*
 * Sets the fragment's evaluationScore to 2 on click; the value is sent when the evaluation is
 * published.
 */
package unnamed;

import android.view.View;

class ScoreTwoClickListener implements View.OnClickListener {

	final DatingEvaluationFragment fragment;

	ScoreTwoClickListener(DatingEvaluationFragment evalFragment) {

		this.fragment = evalFragment;
	}

	

	@Override
	public void onClick(View v) {

		fragment.evaluationScore = 2;

	}
}
