/*
 * Reacts to the province column of a CityPicker by refilling the city and district columns and
 * recording the new selection. The province index picks one of four cases. Index 0 clears both
 * lower columns, one past the province count loads the main countries, two past loads the special
 * provinces, and any other index is a regular province whose cities, and the districts of its
 * first city, are shown. CityPickerCityListener keys its branches on the same index, so both
 * classes must agree on this layout. Each branch redraws the city column, then the district
 * column, then updates the picker's selection.
 */
package unnamed;

import android.widget.NumberPicker;

import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.model.Province;
import com.quavario.hongniang.ui.CityPicker;

import java.util.List;

public class CityPickerCountryListener implements NumberPicker.OnValueChangeListener {
    final RegionData dataSource;
    final CityPicker picker;

    public CityPickerCountryListener(CityPicker picker, RegionData dataSource) {
        this.picker = picker;
        this.dataSource = dataSource;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        if (CityPicker.getProvinceIndex(this.picker) != newVal) {
            CityPicker.setProvinceIndex(this.picker, newVal);
            // Index 0 leaves a single blank entry in each lower column and records 0 as the first
            // selection value.
            if (CityPicker.getProvinceIndex(this.picker) == 0) {
                CityPicker.setCityNames(this.picker, new String[]{" "});
                CityPicker.setDistrictNames(this.picker, new String[]{" "});
                CityPicker.refreshColumn(this.picker, CityPicker.getCityNumberPicker(this.picker), 0, 2);
                CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                CityPicker.updateSelection(this.picker, 0, CityPicker.getProvinceIndex(this.picker), 0, 0);
                return;
            }
            if (CityPicker.getProvinceIndex(this.picker) == 1 + CityPicker.getProvinceCount(this.picker)) {
                // The previous country list is emptied before it is replaced, and the first
                // country's id then becomes the first selection value.
                if (CityPicker.getCountryNodes(this.picker) != null)
                    CityPicker.getCountryNodes(this.picker).clear();
                CityPicker.setCountryNodes(this.picker, CityPicker.getLocationData(this.picker).listMainCountries());
                // The first country is read before the names loop, so listMainCountries must
                // return at least one node.
                LocationNode node = (LocationNode) CityPicker.getCountryNodes(this.picker).get(0);
                CityPicker.setCityNames(this.picker, new String[CityPicker.getCountryNodes(this.picker).size()]);
                for (int i = 0; i < CityPicker.getCountryNodes(this.picker).size(); i++)
                    CityPicker.getCityNames(this.picker)[i] = ((LocationNode) CityPicker.getCountryNodes(this.picker).get(i)).name;
                CityPicker.setDistrictNames(this.picker, new String[]{" "});
                CityPicker.refreshColumn(this.picker, CityPicker.getCityNumberPicker(this.picker), 0, 2);
                CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                CityPicker.updateSelection(this.picker, node.id, 0, 0, 0);
                return;
            }
            if (CityPicker.getProvinceIndex(this.picker) == 2 + CityPicker.getProvinceCount(this.picker)) {
                List<LocationNode> provinces = CityPicker.getLocationData(this.picker).listSpecialProvinces();
                CityPicker.setCityNames(this.picker, new String[provinces.size()]);
                CityPicker.setCityNames(this.picker, this.dataSource.getNodeNames(provinces));
                // Only the first special province decides the district column here. Later ones are
                // handled when the city column changes.
                LocationNode province = provinces.get(0);
                if (province.id == 32) {
                    CityPicker.setDistrictNames(this.picker, new String[this.picker.locations.size()]);
                    CityPicker.setDistrictNames(this.picker, this.dataSource.getNodeNames(this.picker.locations));
                    CityPicker.refreshColumn(this.picker, CityPicker.getCityNumberPicker(this.picker), 0, 2);
                    CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                    CityPicker.updateRegionSelection(this.picker, 50, -1, this.picker.locations.get(0).id, 0, province.id);
                    return;
                }
                // Any special province other than 32 shows one district: the city name for id 371
                // when the province is 33, and for 370 otherwise.
                String[] strs = new String[]{CityPicker.getLocationData(this.picker).getCityName(province.id == 33 ? 371 : 370)};
                CityPicker.setDistrictNames(this.picker, strs);
                CityPicker.refreshColumn(this.picker, CityPicker.getCityNumberPicker(this.picker), 0, 2);
                CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                CityPicker.updateRegionSelection(this.picker, 50, -1, 0, 0, province.id);
            } else {
                // The province index also indexes the provinces list directly, so that list's
                // positions must line up with the column's entries.
                CityPicker.setSelectedProvinceId(this.picker, String.valueOf(((Province) CityPicker.getProvinces(this.picker).get(CityPicker.getProvinceIndex(this.picker))).provinceId));
                List<LocationNode> list = CityPicker.getLocationData(this.picker).listCitiesByProvince(Integer.valueOf(CityPicker.getSelectedProvinceId(this.picker)).intValue());
                CityPicker.setCityNames(this.picker, this.dataSource.getCityNames(CityPicker.getAllCities(this.picker), CityPicker.getSelectedProvinceId(this.picker)));
                // A province with no cities falls back to city id 0, which is passed on as the
                // zone filter instead of reading from an empty list.
                int cityId = 0;
                if ((list != null) && (list.size() > 0))
                    cityId = list.get(0).id;
                CityPicker.setDistrictNames(this.picker, this.dataSource.getZoneNames(CityPicker.getAllDistricts(this.picker), String.valueOf(cityId)));
                CityPicker.refreshColumn(this.picker, CityPicker.getCityNumberPicker(this.picker), 0, 2);
                CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                CityPicker.updateSelection(this.picker, 50, CityPicker.getProvinceIndex(this.picker), 0, 0);
            }
        }
    }
}
