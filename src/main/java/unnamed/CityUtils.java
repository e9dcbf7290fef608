/*
 * Location text helpers backed by LocationDao: getCityName returns a city's short name without a
 * trailing 市, and buildLocationText joins province, city and zone names for country id 50 or gives
 * only the country name for any other country. A static list holds three extra location nodes.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.LocationNode;

import java.util.ArrayList;
import java.util.List;

public class CityUtils {
    public static final List<LocationNode> specialLocations;

    static {
        specialLocations = new ArrayList<LocationNode>();
        specialLocations.add(new LocationNode(19, "台湾"));
        specialLocations.add(new LocationNode(20, "香港"));
        specialLocations.add(new LocationNode(21, "澳门"));
    }

    public static String getCityName(Context context, int cityId) {
        LocationDao dao = new LocationDao(context);
        String cityName = dao.getCityShortName(cityId);
        // A name ending in 市 loses that last character; a null name is returned as null.
        if (cityName != null && cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }

    public static String getLocationText(Context context, AddressInfo addressInfo) {
        return buildLocationText(context, addressInfo, 0);
    }

    public static String buildLocationText(Context context, AddressInfo addressInfo, int filterCityId) {
        String countryName = "";
        String provinceName = "";
        String cityName = "";
        String zoneName = "";
        LocationDao dao = new LocationDao(context);
        // For country 50 the country name is left out; province ids 1, 2, 9 and 27, or a positive
        // filter equal to the address's city, also leave out the province.
        if (addressInfo.countryId == 50) {
            countryName = "";
            if (addressInfo.provinceId == 1 || addressInfo.provinceId == 2
                    || addressInfo.provinceId == 9 || addressInfo.provinceId == 27
                    || (filterCityId == addressInfo.cityId && filterCityId > 0)) {
                provinceName = "";
            } else {
                provinceName = dao.getProvinceName(addressInfo.provinceId);
            }
            cityName = dao.getCityName(addressInfo.cityId);
            // A filter of 0 always adds the zone; a positive filter adds it only when it equals
            // the address's city. Example: filter 0 gives province+city+zone, filter 7 with city 7
            // gives city+zone, filter 7 with city 8 gives province (unless one of those
            // four)+city.
            if ((addressInfo.cityId == filterCityId && filterCityId > 0)
                    || filterCityId == 0) {
                zoneName = dao.getZoneName(addressInfo.zoneId);
            } else {
                zoneName = "";
            }
        } else {
            countryName = dao.getCountryName(addressInfo.countryId);
            provinceName = "";
            cityName = "";
            zoneName = "";
        }

        StringBuffer sb = new StringBuffer(countryName);
        if (addressInfo.countryId == 50) {
            sb.append(provinceName).append(cityName).append(zoneName);
        }
        return sb.toString();
    }
}
