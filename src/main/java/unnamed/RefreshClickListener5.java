package unnamed;

import android.view.View;

class RefreshClickListener5 implements View.OnClickListener {
	final MessageListFragment fragment;

	RefreshClickListener5(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Each click calls refreshSessions on the fragment and does nothing else here.
		this.fragment.refreshSessions();
	}
}
