// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    final List<PoiInfo> pois = new ArrayList<PoiInfo>();

    public List<PoiInfo> getPoiList() {
        return pois;
    }
}
