/*
 * Scrolls the given ScrollView fully to its top each time it runs, using fullScroll with FOCUS_UP.
 */
package unnamed;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {
	final PersonDetailFragment fragment;
	final ScrollView scrollView;

	ScrollToTopRunnable(PersonDetailFragment fragment, ScrollView scrollView) {
		this.fragment = fragment;
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
