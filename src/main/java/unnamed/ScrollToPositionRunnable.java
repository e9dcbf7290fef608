/*
 * Scrolls the chat view after messages are bound, then dismisses the loading dialog.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

class ScrollToPositionRunnable implements Runnable
{
	final ChatFragment fragment;
	final boolean scrollToBottom;
	final ViewGroup container;
	final int position;

	ScrollToPositionRunnable(final ChatFragment chatFragment, final boolean flag, final ViewGroup viewgroup,
			final int position)
	{
		this.fragment = chatFragment;
		this.scrollToBottom = flag;
		this.container = viewgroup;
		this.position = position;
	}

	@Override
	public void run()
	{
		if (this.scrollToBottom)
		{
			this.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
		}
		else
		{
			View view = null;
			// A position past the last child leaves view null, and no scroll happens.
			if (this.container.getChildCount() > this.position)
			{
				view = this.container.getChildAt(this.position);
			}
			if (view != null)
			{
				final int aint[] = new int[2];
				view.getLocationOnScreen(aint);
				// Scrolls so that the child sits near the bottom edge. For example, a child at
				// screen y 900 in a 600-high scroll view gives a scroll to 300. Negative results
				// are clamped to 0.
				int y = aint[1] - this.fragment.scrollView.getMeasuredHeight();
				if (y < 0)
				{
					y = 0;
				}
				this.fragment.scrollView.smoothScrollTo(0, y);
			}
		}
		// Runs on both branches, so the loading dialog closes whether or not a scroll took place.
		this.fragment.dismissLoading();
	}
}
