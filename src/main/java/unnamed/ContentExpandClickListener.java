/*
 * Toggles the moment text in MomentDetailFragment's header between collapsed (6 lines) and
 * expanded (up to 1000 lines), swapping the arrow icon to match. The fragment's hasMoreComments
 * flag records the expanded state. ContentExpandPreDrawListener reads the same flag to pick the
 * icon on later draws.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class ContentExpandClickListener implements View.OnClickListener {
	final ContentExpandPreDrawListener parent;

	ContentExpandClickListener(ContentExpandPreDrawListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// True means the text is currently expanded, so this branch collapses it.
		if (this.parent.fragment.hasMoreComments) {
			((ImageButton) v).setImageDrawable(this.parent.fragment
					.getResources()
					.getDrawable(
							R.drawable.ic_expand_more));
			((TextView) this.parent.fragment.headerView
					.findViewById(R.id.moment_content))
					.setMaxLines(6);
			this.parent.fragment.hasMoreComments = false;
		} else {
			((ImageButton) v).setImageDrawable(this.parent.fragment
					.getResources()
					.getDrawable(
							R.drawable.ic_expand_less));
			((TextView) this.parent.fragment.headerView
					.findViewById(R.id.moment_content))
					.setMaxLines(1000);
			this.parent.fragment.hasMoreComments = true;
		}
	}
}
