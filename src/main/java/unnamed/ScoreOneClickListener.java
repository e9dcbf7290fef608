/*
 * Sets the fragment's evaluationScore to 1 on click; the value is sent when the evaluation is
 * published.
 */
package unnamed;

import android.view.View;

class ScoreOneClickListener implements View.OnClickListener {

	final DatingEvaluationFragment fragment;

	ScoreOneClickListener(DatingEvaluationFragment evalFragment) {

		this.fragment = evalFragment;
	}

	

	@Override
	public void onClick(View v) {

		fragment.evaluationScore = 1;

	}
}
