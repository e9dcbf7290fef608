// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) {
        listener = l;
    }

    /** Answers one place at the point asked, named by its coordinates. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option == null || option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo p = new PoiInfo();
            p.location = option.location;
            p.name = String.format(Locale.US, "%.5f,%.5f", option.location.latitude, option.location.longitude);
            p.address = p.name;
            result.pois.add(p);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
