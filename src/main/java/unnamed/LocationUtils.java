/*
 * Helpers for the app's location strings, which put longitude before latitude with a pipe between
 * them: parsing, formatting, distance text, a last-known lookup across enabled providers, update
 * requests and opening the map screen. Two formula methods convert between the gcj02 and bd09
 * coordinate forms and undo each other's offsets, and convertGpsToBaidu uses the map SDK's
 * converter for raw GPS points.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.quavario.hongniang.BDMapActivity;

import java.util.List;

public class LocationUtils {
    /**
     * Inverse of bd09ToGcj02: shifts radius and angle in polar form, then adds the fixed latitude
     * and longitude offsets that bd09ToGcj02 subtracts.
     */
    public static LatLng gcj02ToBd09(double lat, double lng) {
        final double x = lng, y = lat;
        // x_pi is pi scaled by 3000/180; it sets the frequency of the small sine and cosine
        // corrections.
        final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * Reads a lng|lat string, so "116.4|39.9" gives LatLng(39.9, 116.4). Null input, or any number
     * of parts other than two, gives null.
     */
    public static LatLng parseLatLng(String data) {
        if (data != null) {
            String[] pcs = data.split("\\|");
            if (pcs.length == 2)
                return new LatLng(Float.parseFloat(pcs[1]), Float.parseFloat(pcs[0]));
        }
        return null;
    }

    /**
     * Prefers a device fix and falls back to the member's stored gpsLocation when none is
     * available.
     */
    public static String getCurrentLocation(Context context) {
        String location = LocationUtils.getLastKnownLocationString(context);
        if(location == null)
            location = UserSession.getMember().gpsLocation;
        return location;
    }

    public static String formatLatLng(LatLng p) {
        return new String(p.longitude + "|" + p.latitude);
    }

    /**
     * Returns null if either string is empty, lacks two parts, or throws while parsing. Example:
     * 1500 m formats as 1.5 with the kilometre suffix, 800 m as 800.0 with the metre suffix, and
     * anything over 500 km as a fixed far text.
     */
    public static String getDistanceText(String gpsLocation1, String gpsLocation2) {
        String distanceString = null;
        if (!TextUtils.isEmpty(gpsLocation1) && !TextUtils.isEmpty(gpsLocation2)) {
            try {
                String[] posParts = gpsLocation1.split("\\|");
                String[] posParts2 = gpsLocation2.split("\\|");
                if (posParts.length >= 2 && posParts2.length >= 2) {
                    float[] distance = new float[1];
                    // The parts are lng|lat, so index 1 is passed as latitude and index 0 as
                    // longitude.
                    Location.distanceBetween(parseCoordinate(posParts[1]), parseCoordinate(posParts[0]),
                            parseCoordinate(posParts2[1]), parseCoordinate(posParts2[0]), distance);
                    if (distance[0] > 500000) { // > 500 km
                        distanceString = "很远";
                    } else if (distance[0] > 1000) { // > 1km
                        distanceString = String.format("%.1f公里", distance[0] / 1000);
                    } else {
                        distanceString = String.format("%.1f米", distance[0]);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return distanceString;

    }

    public static LatLng convertGpsToBaidu(LatLng ptGps) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(ptGps);
        return converter.convert();
    }

    /**
     * When GPS is off, opens the location settings screen and returns true; when GPS is already
     * on, returns false.
     */
    public static boolean ensureGpsEnabled(Context context) {
        LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        }
        return !gpsEnabled;
    }

    /**
     * Chooses among the last known fixes of every enabled provider using isBetterLocation; any
     * exception, such as a missing location permission, yields null.
     */
    public static String getLastKnownLocationString(Context context) {
        try {
            LocationManager locationMgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationMgr.getAllProviders();
            Location bestLoc = null;
            if (providers != null) {
                for (String prov : providers) {
                    if (locationMgr.isProviderEnabled(prov)) {
                        Location location = locationMgr.getLastKnownLocation(prov);
                        if (isBetterLocation(location, bestLoc)) {
                            bestLoc = location;
                        }
                    }
                }
            }
            String locationString = null;
            if (bestLoc != null) {
                // bestLoc to string
                locationString = String.format(" %.6f|%.6f", bestLoc.getLongitude(), bestLoc.getLatitude());
            }
            return locationString;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * While no best is held, any candidate wins, even null, so a later non-null fix can still
     * replace it. If the current best has an accuracy value, the smaller accuracy radius wins;
     * otherwise the newer fix time wins.
     */
    private static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }
        if (location == null) {
            return false;
        }

        if (currentBestLocation.hasAccuracy()) {
            return currentBestLocation.getAccuracy() > location.getAccuracy();
        }

        // Without accuracy, compare the fix times
        return location.getTime() > currentBestLocation.getTime();
    }

    /**
     * Asks the network and GPS providers for updates at most every ten minutes or 300 metres,
     * sharing one listener; the null looper makes callbacks arrive on the calling thread's looper.
     * If the network request throws, the GPS request is skipped.
     */
    public static void startLocationUpdates(Context context) {
        LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationUpdateListener listener = new LocationUpdateListener();
        try {
            mgr.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10 * 60 * 1000, 300, listener, null);
            mgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10 * 60 * 1000, 300, listener, null);
        } catch (Exception e) {
            Logger.error("fail to initiate GPS location", e);
        }
    }

    /**
     * Turns a decimal comma into a point, so "39,9" reads as 39.9; null, blank or unparsable text
     * yields 0.
     */
    private static double parseCoordinate(String s) {
        if (s == null || s.trim().length() == 0) {
            return 0;
        }
        if (s.contains(",")) {
            s = s.replace(',', '.');
        }
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The title argument goes under NAME and the address under TITLE.
     */
    public static void openMap(Activity activity, String gpsLocation, String address, String title) {
        Intent intent = new Intent(activity, BDMapActivity.class);
        intent.putExtra("GPS", gpsLocation);
        intent.putExtra("NAME", title);
        intent.putExtra("TITLE", address);
        activity.startActivity(intent);
    }

    /**
     * Removes the fixed offsets first, then undoes the polar corrections that gcj02ToBd09 applies.
     */
    public static LatLng bd09ToGcj02(double lat, double lng) {
        final double x = lng - 0.0065;
        final double y = lat - 0.006;
        final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
