package com.quavario.hongniang.model;

import java.util.List;

/**
 * A city with its zones; shortName is the inherited LocationNode field.
 */
public class City extends LocationNode {
    public int cityId;
    public String cityName;
    public String imageLink;
    public List<Zone> zoneList;

    public City() {
    }

    public City(int cityId) {
        this.cityId = cityId;
    }
}
