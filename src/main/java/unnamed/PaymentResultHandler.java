/*
 * Turns an Alipay result string sent as message 1 into a pay broadcast with channel 2, running on
 * the thread that owns the handler's Looper. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quavario.hongniang.model.AlipayResult;

class PaymentResultHandler extends Handler {
    final PaymentHelper payment;

    PaymentResultHandler(PaymentHelper payment) {
        this.payment = payment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AlipayResult payResult = new AlipayResult((String)msg.obj);
                // resultStatus maps to the broadcast status as follows: "9000" gives 1, "8000"
                // gives 3 and "6001" gives 2. Any other value, including a missing one, gives 4.
                String resultStatus = (String) payResult.getResultMap().get("resultStatus");
                if ("9000".equals(resultStatus)) {
                    PaymentHelper.sendPayBroadcast(1, 2, payment.activity);
                } else {
                    if ("8000".equals(resultStatus)) {
                        PaymentHelper.sendPayBroadcast(3, 2, payment.activity);
                    } else {
                        if ("6001".equals(resultStatus)) {
                            PaymentHelper.sendPayBroadcast(2, 2, payment.activity);
                        } else {
                            PaymentHelper.sendPayBroadcast(4, 2, payment.activity);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
