package com.quavario.hongniang.model;

/**
 * Plain holder. Prices are floats and default to 0.
 */
public class TierInfo {
    public int tierId;
    public String title;
    public String description;
    public float price;
    public float weathValue;
    public int type;
    public String alipayReference;
    public String iapReference;
    public int status;
    public String createTime;
}
