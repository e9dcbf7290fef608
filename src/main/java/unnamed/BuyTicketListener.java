/*
 * Starts ticket payment when a dialog button is pressed. It builds a payment popup from the
 * activity's event, the event's price and its extra info, stores the popup on the activity, and
 * then shows it centered on the root view.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.Gravity;

import com.quavario.hongniang.EventApplicationActivity;
import com.quavario.hongniang.R;

public class BuyTicketListener implements DialogInterface.OnClickListener {

	final EventApplicationActivity prec;

	public BuyTicketListener(EventApplicationActivity eventApplicationActivity) {
		prec = eventApplicationActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EventApplicationActivity.setVoucherDialog(prec, new PaymentPopup(
				EventApplicationActivity.getEvent(prec), prec, "购买活动门票",
				EventApplicationActivity.getEvent(prec).price, EventApplicationActivity.getExtraInfo(prec)));
		// This is built after the popup is stored, because it reads the popup back through the
		// getter and ties the success message to it.
		prec.broadcastReceiver = new PayResultReceiver(R.string.message_payment_succeed, prec, EventApplicationActivity.getVoucherDialog(prec), null);
		EventApplicationActivity.getVoucherDialog(prec).showAtLocation(EventApplicationActivity.getRootView(prec),
				Gravity.CENTER, 0, 0);
	}

}
