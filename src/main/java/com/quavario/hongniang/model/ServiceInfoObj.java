/*
 * Holds one service's id, integer price and name.
 */
package com.quavario.hongniang.model;

public class ServiceInfoObj {
    public int serviceId;
    public int price;
    public String name;
}
