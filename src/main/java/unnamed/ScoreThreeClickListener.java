/*
 * Sets the fragment's evaluationScore to 3 on click, the same value the fragment starts with,
 * before publishing.
 */
package unnamed;

import android.view.View;

class ScoreThreeClickListener implements View.OnClickListener {

	final DatingEvaluationFragment fragment;

	ScoreThreeClickListener(DatingEvaluationFragment evalFragment) {

		this.fragment = evalFragment;
	}

	@Override
	public void onClick(View v) {

		fragment.evaluationScore = 3;

	}
}
