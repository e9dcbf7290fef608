/*
 * Plain holder for one order: identifiers, quantity, voucher details, status codes, payment type,
 * and creation and payment-expiry times.
 */
package com.quavario.hongniang.model;

public class OrderInfo {
    public int orderId;
    public int memberId;
    public String orderNumber;
    public int quantity;
    public float voucherValue;
    public int status;
    public int statusCode;
    public String createTime;
    public String paymentExpireTime;
    public int paymentType;
    public String voucherNumber;
}
