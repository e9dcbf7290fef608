// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {

    String keyword;
    LatLng location;
    int pageNum;

    public PoiNearbySearchOption keyword(String k) {
        keyword = k;
        return this;
    }

    public PoiNearbySearchOption location(LatLng p) {
        location = p;
        return this;
    }

    public PoiNearbySearchOption pageNum(int n) {
        pageNum = n;
        return this;
    }

    public PoiNearbySearchOption radius(int meters) {
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int n) {
        return this;
    }
}
