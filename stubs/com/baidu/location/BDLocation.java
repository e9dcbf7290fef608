// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
