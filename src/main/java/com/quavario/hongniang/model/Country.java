package com.quavario.hongniang.model;

import java.util.List;

/**
 * 国家
 */
public class Country extends LocationNode {
    /**
     * 国家编号
     */
    public int countryId;

    /**
     * 国家名称
     */
    public String countryName;

    /**
     * 省信息列表
     */
    public List<Province> provinceList;
}
