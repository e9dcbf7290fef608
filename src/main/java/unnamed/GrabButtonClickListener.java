package unnamed;

import android.view.View;

/**
 * Keeps the callback that installed it, but onClick never reads it.
 */
class GrabButtonClickListener implements View.OnClickListener {
	final CouponGrabResultCallback resultCallback;

	GrabButtonClickListener(CouponGrabResultCallback callback) {
		this.resultCallback = callback;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored once the coupon has been grabbed.
	}
}
