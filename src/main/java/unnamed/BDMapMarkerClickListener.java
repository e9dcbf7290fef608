/*
 * Handles a tap on a Baidu map marker by asking the held BDMapActivity to show its location name.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.quavario.hongniang.BDMapActivity;

public class BDMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final BDMapActivity activity;

    public BDMapMarkerClickListener(BDMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        BDMapActivity.showLocationName(activity);
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
