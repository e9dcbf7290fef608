package com.quavario.hongniang.model;

/**
 * A province as the city picker lists it.
 */
public class Province extends LocationNode {
    public int provinceId;
    public String provinceName;
    public String provinceRemark;

    public Province() {
    }

    public Province(int provinceId, String provinceName) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
    }
}
