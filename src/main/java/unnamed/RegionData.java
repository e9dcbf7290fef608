/*
 * A lazily created shared holder that turns region model lists into name arrays for pickers. Each
 * getter builds a new array, stores it in the matching field and returns it, so each call replaces
 * the previous names of that kind. getProvinceNames also records the province ids in the same
 * order. City and zone names are looked up in maps keyed by the parent id as a string, and a
 * missing parent gives a single-space entry so a picker still has one row.
 */
package unnamed;

import com.quavario.hongniang.model.City;
import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.model.Province;
import com.quavario.hongniang.model.Zone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegionData {
    public static RegionData instance;
    private ArrayList<String> provinceOptions = new ArrayList<>();
    private ArrayList<String> cityOptions = new ArrayList<>();
    private ArrayList<String> zoneOptions = new ArrayList<>();

    public ArrayList<String> provinceItems = new ArrayList<>();
    public ArrayList<String> cityItems = new ArrayList<>();
    public ArrayList<String> zoneItems = new ArrayList<>();

    private String[] provinceNames = new String[]{};
    /**
     * This parallels provinceNames: provinceIds[i] is the id of provinceNames[i], both set by the
     * last getProvinceNames call.
     */
    private int[] provinceIds = new int[]{};

    private String[] cityNames = new String[]{};

    private String[] zoneNames = new String[]{};

    private RegionData() {

    }

    public static RegionData getInstance() {
        if (instance == null) {
            instance = new RegionData();
        }
        return instance;
    }

    public String[] getCityNames(HashMap<String, List<City>> map, String provinceId) {
        // The map key is the province id as a string.
        List<City> citys = map.get(provinceId);
        if (citys != null) {
            cityNames = new String[citys.size()];
            // The single-city branch gives the same array the loop would.
            if (citys.size() == 1) {
                cityNames[0] = citys.get(0).cityName;
                return cityNames;
            }
            for (int i = 0; i < citys.size(); i++) {
                cityNames[i] = citys.get(i).cityName;
            }
        } else {
            // A missing province gives {" "}. An empty city list instead gives a zero-length
            // array, unlike getZoneNames, which also turns an empty list into {" "}.
            cityNames = new String[1];
            cityNames[0] = " ";
        }
        return cityNames;
    }

    public String[] getProvinceNames(List<Province> provinces) {
        provinceNames = new String[provinces.size()];
        provinceIds = new int[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).provinceName;
            provinceIds[i] = provinces.get(i).provinceId;
        }
        return provinceNames;
    }

    public String[] getZoneNames(HashMap<String, List<Zone>> map, String cityId) {
        List<Zone> zones = map.get(cityId);
        // Both a missing key and an empty list give {" "}.
        if (zones != null && zones.size() > 0) {
            zoneNames = new String[zones.size()];
            if (zones.size() == 1) {
                zoneNames[0] = zones.get(0).zoneName;
                return zoneNames;
            }
            for (int i = 0; i < zones.size(); i++) {
                zoneNames[i] = zones.get(i).zoneName;
            }
        } else {
            zoneNames = new String[1];
            zoneNames[0] = " ";
        }
        return zoneNames;
    }

    public String[] getNodeNames(List<LocationNode> nodes) {
        // This returns a new local array and updates no field; null or empty input gives a
        // zero-length array.
        String[] names = new String[]{};
        if (nodes == null || nodes.size() == 0) return names;

        names = new String[nodes.size()];
        int i = 0;
        for (LocationNode n : nodes) {
            names[i] = n.name;
            i++;
        }
        return names;
    }

}
