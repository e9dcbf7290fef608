/*
 * Handles a button on a payment result dialog: it opens the order list screen, closes the
 * receiver's payment popup if there is one, then dismisses the dialog itself. It reaches the
 * activity and the popup through the receiver's package-private fields.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.PlaceOrderListActivity;

class PlaceOrderClickListener2 implements DialogInterface.OnClickListener
{
    final PayResultReceiver receiver;

    PlaceOrderClickListener2(PayResultReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.receiver.activity.startActivity(new Intent(this.receiver.activity, PlaceOrderListActivity.class));
        if (this.receiver.popup != null)
            this.receiver.popup.dismiss();
        dialog.dismiss();
    }
}
