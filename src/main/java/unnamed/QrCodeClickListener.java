/*
 * Click handler that passes every tap on to MemberSearchFragment2.openQrCode.
 */
package unnamed;

import android.view.View;

class QrCodeClickListener implements View.OnClickListener {
	final MemberSearchFragment2 owner;

	QrCodeClickListener(MemberSearchFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openQrCode();
	}

}
