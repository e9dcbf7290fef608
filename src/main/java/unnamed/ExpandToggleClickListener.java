package unnamed;

import android.view.View;
import android.widget.ImageButton;

/**
 * Switches between six lines and 1000 lines. It keeps the icon and the holder's expanded flag in
 * step with ExpandTextPreDrawListener.
 */
class ExpandToggleClickListener implements View.OnClickListener {

	final ExpandTextPreDrawListener parent;

	ExpandToggleClickListener(ExpandTextPreDrawListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (this.parent.holder.expanded) {
			ImageButton button = (ImageButton) view;
			button.setImageDrawable(this.parent.owner.fragment.getResources().getDrawable(2130837855));
			this.parent.holder.descriptionView.setMaxLines(6);
			this.parent.holder.expanded = false;
		} else {
			ImageButton button = (ImageButton) view;
			button.setImageDrawable(this.parent.owner.fragment.getResources().getDrawable(2130837836));
			this.parent.holder.descriptionView.setMaxLines(1000);
			this.parent.holder.expanded = true;
		}

	}
}
