/*
 * Runs before each draw of a moment row to decide whether the description needs the
 * expand/collapse button. More than six lines shows the button, with an icon matching the holder's
 * expanded flag; six or fewer hides it. Each pass attaches a fresh ExpandToggleClickListener,
 * which flips that flag and the line limit.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quavario.hongniang.R;

class ExpandTextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final MomentListAdapter owner;
	final MomentViewHolder holder;

	ExpandTextPreDrawListener(MomentListAdapter owner, MomentViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public boolean onPreDraw() {
		if (this.holder.descriptionView.getLineCount() > 6 && !this.holder.expanded) {
			this.holder.expandButton.setImageDrawable(this.owner.fragment.getResources().getDrawable(R.drawable.ic_text_expand));
			this.holder.expandButton.setVisibility(View.VISIBLE);
		} else if (this.holder.descriptionView.getLineCount() <= 6) {
			this.holder.expandButton.setVisibility(View.GONE);
		} else if (this.holder.descriptionView.getLineCount() > 6 && this.holder.expanded) {
			this.holder.expandButton.setImageDrawable(this.owner.fragment.getResources().getDrawable(R.drawable.ic_text_collapse));
			this.holder.expandButton.setVisibility(View.VISIBLE);
		}

		this.holder.expandButton.setOnClickListener(new ExpandToggleClickListener(this));
		// Returning true lets the current draw go ahead.
		return true;
	}
}
