// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) {
        listener = l;
    }

    public boolean searchNearby(PoiNearbySearchOption o) {
        return answer(o.keyword, null, o.location, o.pageNum);
    }

    public boolean searchInCity(PoiCitySearchOption o) {
        return answer(o.keyword, o.city, null, o.pageNum);
    }

    /** The first page holds the one place the query names; later pages are empty. */
    private boolean answer(String keyword, String city, LatLng at, int page) {
        final PoiResult result = new PoiResult();
        if (keyword == null || keyword.trim().length() == 0 || page > 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo p = new PoiInfo();
            p.name = keyword.trim();
            p.address = city != null ? city : "";
            p.location = at;
            result.pois.add(p);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
