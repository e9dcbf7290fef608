/*
 * Click handler that opens the fragment's report type dialog for its datingId.
 */
package unnamed;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {

	final CommentFragment fragment;

	RetryClickListener3(CommentFragment listener) {

		this.fragment = listener;
	}

	@Override
	public void onClick(View v) {

		fragment.showReportTypeDialog(fragment.datingId);
	}
}
