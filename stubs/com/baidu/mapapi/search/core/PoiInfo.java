// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
