/*
 * Handles the server reply to an order request for PaymentHelper. It closes the progress dialog,
 * shows an error dialog on failure, and otherwise parses the payload as a PlaceOrder. An order
 * with neither payment body is shown as a completed purchase and closes the helper's dialog; any
 * other order goes on to startPayment.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.PlaceOrder;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class OrderResultCallback implements FutureCallback {
    final PaymentHelper host;

    OrderResultCallback(PaymentHelper helper) {
        this.host = helper;
    }

    public void onResult(Exception e, Response resp) {
        this.host.activity.dismissProgressDialog();
        try {
            // A transport exception shows the session error dialog, while a null response or a
            // non-zero errorCode is passed to showResponseDialog with null and false.
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog((Context) this.host.activity);
            } else if (resp == null || resp.errorCode != 0) {
                ResponseDialogs.showResponseDialog(this.host.activity, resp, null, false);
            } else {
                PlaceOrder order = Constants.jsonConverter.fromJson(resp.payload.toString(), PlaceOrder.class);
                // Nothing left to pay: the order is already complete
                if (order != null && TextHelper.isEmpty(order.alipayRequestBody) && order.wechatRequestBody == null) {
                    // OK on this dialog closes the helper's dialog through
                    // OrderResultDismissListener, and the lines below close it at once if it is
                    // showing.
                    new AlertDialog.Builder(this.host.activity).setTitle(this.host.activity.getString(R.string.order_place_failure)).setMessage("恭喜你，交易成功。").setPositiveButton(this.host.activity.getString(R.string.ok), new OrderResultDismissListener(this)).create().show();
                    if (this.host.dialog != null && this.host.dialog.isShowing()) {
                        this.host.dialog.dismiss();
                        return;
                    }
                    return;
                }
                // A null order also gets here, because the completed-order check needs a non-null
                // order.
                this.host.startPayment(order);
            }
        } catch (Exception e2) {
            // Any exception from parsing or from building the dialogs is printed and dropped, so
            // the user sees no dialog.
            e2.printStackTrace();
        }
    }

    @Override
    public void onCompleted(Exception e, Object obj) {
        onResult(e, (Response) obj);
    }
}
