/*
 * Runs before each draw of MomentDetailFragment's header and decides whether the moment text needs
 * an expand button. Text over six lines shows the button, with the icon chosen by hasMoreComments;
 * six lines or fewer hides it. Each pass also attaches a new ContentExpandClickListener, so clicks
 * toggle the same flag.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

class ContentExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final MomentDetailFragment fragment;

	ContentExpandPreDrawListener(MomentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreDraw() {
		// More than six lines while collapsed shows the expand-more arrow; for example, 8 lines
		// with the flag false takes this branch.
		if ((((TextView) this.fragment.headerView
				.findViewById(R.id.moment_content)).getLineCount() > 6)
				&& (!this.fragment.hasMoreComments)) {
			((ImageButton) this.fragment.headerView
					.findViewById(R.id.moment_content_expand))
					.setImageDrawable(this.fragment.getResources()
							.getDrawable(R.drawable.ic_expand_more));
			this.fragment.headerView.findViewById(
					R.id.moment_content_expand).setVisibility(View.VISIBLE);
		} else {
			if (((TextView) this.fragment.headerView
					.findViewById(R.id.moment_content)).getLineCount() <= 6) {
				this.fragment.headerView
						.findViewById(R.id.moment_content_expand)
						.setVisibility(View.GONE);
			} else {
				// More than six lines while expanded shows the expand-less arrow.
				if ((((TextView) this.fragment.headerView.findViewById(R.id.moment_content)).getLineCount() > 6)
						&& (this.fragment.hasMoreComments)) {
					((ImageButton) this.fragment.headerView.findViewById(R.id.moment_content_expand)).setImageDrawable(this.fragment.getResources().getDrawable(R.drawable.ic_expand_less));
					this.fragment.headerView.findViewById(R.id.moment_content_expand).setVisibility(View.VISIBLE);
				}
			}
		}
		this.fragment.headerView.findViewById(R.id.moment_content_expand)
				.setOnClickListener(new ContentExpandClickListener(this));
		// Returning true lets the draw proceed.
		return true;
	}
}
