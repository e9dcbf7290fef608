/*
 * Drives an order payment for an activity. submitOrder and submitOrderWithRefresh post the order
 * JSON with Ion to an endpoint chosen by the payment type, and pass the Response to a result
 * callback. startPayment takes the PlaceOrder parameters returned by the server and starts either
 * an Alipay runnable on a new thread or a WeChat PayReq. resultHandler turns Alipay result
 * messages into broadcasts through sendPayBroadcast. PaymentDialogListener reads the dialog and
 * refreshListener fields, which each submit sets first.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.PlaceOrder;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.ion.Ion;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PaymentHelper {
    /**
     * Package-visible so PaymentDialogListener can reach it. Each submit call overwrites dialog
     * and refreshListener.
     */
    PaymentPopup dialog;
    PagedListFragment refreshListener;
    BaseDialogActivity activity;

    private IWXAPI wxApi;
    private int type;
    public int mode = 0;

    DialogInterface.OnClickListener dialogClickListener = new PaymentDialogListener(this);

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this helper, so
     * construction must happen on a thread that has one, such as the main thread.
     */
    Handler resultHandler = new PaymentResultHandler(this);

    public PaymentHelper(BaseDialogActivity activity, int type, int operationType) {
        this.activity = activity;
        this.type = type;
        this.mode = operationType;
    }

    public static PaymentHelper create(BaseDialogActivity activity, int type, int operationType) {
        return new PaymentHelper(activity, type, operationType);
    }

    /**
     * Registers fragment so that a PaymentDialogListener click refreshes it, and completes through
     * PayOrderResultCallback instead of OrderResultCallback.
     */
    public void submitOrderWithRefresh(JsonObject request, PaymentPopup dialog, PagedListFragment fragment) {
        this.dialog = dialog;
        this.refreshListener = fragment;
        activity.showProgressDialog();
        String url = null;

        // Type 3 or 5 uses the order URL, 1 or 2 the pay URL and 103 the charge URL. Any other
        // type leaves url null when load is called.
        if(this.type == 3 || this.type == 5) {
            url = activity.getString(R.string.put_order_url);
        } else if(this.type == 1 || this.type == 2) {
            url = activity.getString(R.string.pay_url);
        } else if(103 == this.type) {
            url = activity.getString(R.string.charge_url);
        }

        Ion.with(activity).load(url).setJsonPojoBody(Request.newInstance(activity, request)).as(Response.class).setCallback(new PayOrderResultCallback(this));
    }

    public void submitOrder(JsonObject request, PaymentPopup dialog) {
        this.dialog = dialog;
        this.refreshListener = null;
        // With a null activity no request is sent, although dialog has already been stored.
        if(activity != null) {
            activity.showProgressDialog();
            String url = null;

            if(this.type == 3 || this.type == 5){
                url = activity.getString(R.string.put_order_url);
            } else if(this.type == 1 || this.type == 2) {
                url = activity.getString(R.string.pay_url);
            } else if(103 == this.type) {
                url = activity.getString(R.string.charge_url);
            }

            Ion.with(activity).load(url).setJsonPojoBody(Request.newInstance(activity, request)).as(Response.class).setCallback(new OrderResultCallback(this));
        }
    }

    final boolean startPayment(PlaceOrder payParams) {
        // 启动支付宝支付
        if (payParams.paymentType == 2) {
            Runnable payRunnable = new AlipayPayRunnable(this, payParams);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if(payParams.paymentType == 5) {
            // 微信支付
            if(!isWechatPaySupported(this.activity, payParams.wechatRequestBody.appid, this.wxApi, false)) {
                this.activity.showMessageDialog(null, "微信支付调用失败，请先检查您的移动设备上是否已经安装了微信或微信版本是否过低。如还有问题请联系红娘客服。");
                return false;
            }

            // Each WeChat payment creates and registers a new API object, replacing the cached
            // one.
            this.wxApi  = WXAPIFactory.createWXAPI(this.activity, payParams.wechatRequestBody.appid, false);
            this.wxApi.registerApp(Constants.appId);

            // Every PayReq field, including sign, is copied from the server's wechatRequestBody.
            PayReq req = new PayReq();
            req.appId = payParams.wechatRequestBody.appid;
            req.partnerId = payParams.wechatRequestBody.partnerid;
            req.prepayId = payParams.wechatRequestBody.prepayid;
            req.nonceStr = payParams.wechatRequestBody.noncestr;
            req.timeStamp = payParams.wechatRequestBody.timestamp;
            req.packageValue = payParams.wechatRequestBody.packageString;
            req.sign = payParams.wechatRequestBody.sign;

            this.wxApi.sendReq(req);
        }

        return false;
    }

    //判断微信客户端是否支持微信支付
    public static boolean isWechatPaySupported(BaseActivity activity,String appID, IWXAPI wxApi, boolean isPaySupported) {
        IWXAPI api = wxApi;
        if(api == null) {
            api = WXAPIFactory.createWXAPI(activity, appID, false);
        }

        isPaySupported = api.getWXAppSupportAPI() >= 570425345;

        return isPaySupported;
    }

    /**
     * The broadcast is limited to this app's package. Its extra keys come from string resources,
     * so a receiver must read them through the same resources.
     */
    public static void sendPayBroadcast(int status, int channel, BaseActivity activity) {
        Intent intent = new Intent("com.quavario.action.PAY_ACTION");
        intent.setPackage(activity.getPackageName());
        intent.putExtra(activity.getString(R.string.EXTRA_STATUS), status);
        intent.putExtra(activity.getString(R.string.EXTRA_CHANNEL), channel);
        activity.sendBroadcast(intent);
    }
}
