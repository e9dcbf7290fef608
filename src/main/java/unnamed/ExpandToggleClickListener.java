/*
 * Switches a moment description between six lines and the full text when the expand button is
 * tapped. It swaps the button icon and updates the holder's expanded flag, which
 * ExpandTextPreDrawListener reads on the next draw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.quavario.hongniang.R;

class ExpandToggleClickListener implements View.OnClickListener {

	final ExpandTextPreDrawListener parent;

	ExpandToggleClickListener(ExpandTextPreDrawListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		if (this.parent.holder.expanded) {
			ImageButton button = (ImageButton) view;
			button.setImageDrawable(this.parent.owner.fragment.getResources().getDrawable(R.drawable.ic_text_expand));
			this.parent.holder.descriptionView.setMaxLines(6);
			this.parent.holder.expanded = false;
		} else {
			ImageButton button = (ImageButton) view;
			button.setImageDrawable(this.parent.owner.fragment.getResources().getDrawable(R.drawable.ic_text_collapse));
			// A description longer than 1000 lines would still be cut at that limit.
			this.parent.holder.descriptionView.setMaxLines(1000);
			this.parent.holder.expanded = true;
		}

	}
}
