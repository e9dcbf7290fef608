/*
 * Runs a PayTask for the order's alipayRequestBody on whatever thread executes this Runnable, then
 * hands the resulting string to the PaymentHelper's resultHandler.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.quavario.hongniang.model.PlaceOrder;

class AlipayPayRunnable implements Runnable {
    final PaymentHelper host;
    final PlaceOrder order;

    AlipayPayRunnable(PaymentHelper host, PlaceOrder placeOrder) {
        this.host = host;
        this.order = placeOrder;
    }

    @Override
    public void run() {
        String result = new PayTask(this.host.activity).pay(this.order.alipayRequestBody, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // Posting a Message with what set to 1 lets resultHandler handle the result on its own
        // thread, not on the thread that ran the payment.
        this.host.resultHandler.sendMessage(msg);
    }
}
