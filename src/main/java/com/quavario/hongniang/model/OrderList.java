/*
 * Pairs an order's info with product info in a single record.
 */
package com.quavario.hongniang.model;

public class OrderList {
    public ProductInfo productInfo;
    public OrderInfo orderInfo;
}
