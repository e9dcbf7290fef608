// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** Gives the point back unchanged: the stand-in location is already in the map's coordinates. */
public class CoordinateConverter {

    public enum CoordType {
        GPS, COMMON
    }

    private LatLng point;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng p) {
        point = p;
        return this;
    }

    public LatLng convert() {
        return point;
    }
}
