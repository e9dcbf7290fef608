// Stand-in for the Baidu location/map SDK (not served by any registry): plain stand-in; the location comes from the system property "hongniang.location", searches answer from the query given.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        public void run() {
            if (!started) {
                return;
            }
            BDLocation loc = current();
            for (BDLocationListener l : listeners) {
                l.onReceiveLocation(loc);
            }
            if (started && option.scanSpan >= 1000) {
                main.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(fix);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(fix);
    }

    /** "lat,lng" from the system property hongniang.location; Shanghai when unset or unreadable. */
    static BDLocation current() {
        String[] p = System.getProperty("hongniang.location", "31.2304,121.4737").split(",");
        try {
            return new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()));
        } catch (RuntimeException e) {
            return new BDLocation(31.2304, 121.4737);
        }
    }
}
