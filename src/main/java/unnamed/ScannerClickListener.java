/*
 * Click handler that passes every tap on to MemberSearchFragment2.openScanner.
 */
package unnamed;

import android.view.View;

class ScannerClickListener implements View.OnClickListener {
	final MemberSearchFragment2 owner;

	ScannerClickListener(MemberSearchFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openScanner();
	}

}
