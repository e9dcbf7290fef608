/*
 * Holds the result of placing an order, including request bodies for the Alipay and WeChat flows.
 * It also groups constant codes for order kinds, payment types and order statuses, plus a key name
 * string.
 */
package com.quavario.hongniang.model;

public class PlaceOrder {
    public static final String KEY_PLACEORDER_TYPE = "KEY_PLACEORDER_TYPE";

    public static final int ORDER = 103;

    public static final int EVENT = 1;
    public static final int COUPON = 2;
    public static final int TOPUP = 3;
    public static final int PRODUCT = 4;
    public static final int VIP = 5;


    //下單的 payment 類型旗標
    public static final int TYPE_PAYMENT_WEALTURE = 1;//平臺幣
    public static final int TYPE_PAYMENT_ALIPAY = 2;//支付寶
    public static final int TYPE_PAYMENT_WXPAY = 5;//微信

    public static final int TYPE_PLACE_ORDER_ALL = 0;
    public static final int TYPE_PLACE_ORDER_WAITTING = 1;
    public static final int TYPE_PLACE_ORDER_CANCELED = 2;
    public static final int TYPE_PLACE_ORDER_FINISHED = 3;

    /**
     * Only 1, 2 and 5 are defined as payment codes above; no constant exists for 3 or 4.
     */
    public int paymentType;
    public String alipayRequestBody;
    public WeChatRequestBody wechatRequestBody;
    public String orderNumber;
    public int orderId;
    public int voucherId;
    public String paymentExpireTime;
    public String redirectUrl;
}
