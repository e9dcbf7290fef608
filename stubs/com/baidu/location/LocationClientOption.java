// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    /** Milliseconds between fixes; below 1000 means one fix only. */
    public void setScanSpan(int millis) {
        scanSpan = millis;
    }
}
