/*
 * Reacts to the city column of a CityPicker by rebuilding the district column and recording the
 * new selection in the picker. What the city column holds depends on the province index stored in
 * the picker. One past the province count means country nodes, two past means special provinces,
 * and any other index means cities of the selected province. All state lives in the picker and is
 * read and written through its static accessors, and the district column is redrawn before the
 * selection is updated.
 */
package unnamed;

import android.widget.NumberPicker;

import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.ui.CityPicker;

public class CityPickerCityListener implements NumberPicker.OnValueChangeListener {
    final RegionData dataSource;
    final CityPicker picker;

    public CityPickerCityListener(CityPicker picker, RegionData dataSource) {
        this.picker = picker;
        this.dataSource = dataSource;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Events that repeat the stored index are ignored, so the district column is rebuilt only
        // on a real change.
        if (CityPicker.getCityIndex(this.picker) != newVal) {
            CityPicker.setCityIndex(this.picker, newVal);
            if (CityPicker.getProvinceIndex(this.picker) == 1 + CityPicker.getProvinceCount(this.picker)) {
                LocationNode province = (LocationNode) CityPicker.getCountryNodes(this.picker).get(CityPicker.getCityIndex(this.picker));
                CityPicker.setDistrictNames(this.picker, new String[]{" "});
                CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                CityPicker.updateSelection(this.picker, province.id, 0, 0, 0);
            } else if (CityPicker.getProvinceIndex(this.picker) == 2 + CityPicker.getProvinceCount(this.picker)) {
                LocationNode province = CityPicker.getLocationData(this.picker).listSpecialProvinces().get(CityPicker.getCityIndex(this.picker));
                CityPicker.setDistrictNames(this.picker, new String[]{" "});
                // Special province 32 fills the district column from the picker's locations list.
                // Other special provinces get one district entry, named by city id 371 for
                // province 33 and by 370 otherwise.
                if (province.id == 32) {
                    CityPicker.setDistrictNames(this.picker, new String[this.picker.locations.size()]);
                    int i = 0;
                    for (LocationNode node : this.picker.locations) {
                        CityPicker.getDistrictNames(this.picker)[i] = node.name;
                        ++i;
                    }
                    CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                    CityPicker.updateRegionSelection(this.picker, 50, -1, this.picker.locations.get(0).id, 0, province.id);
                } else {
                    String[] strs = new String[]{CityPicker.getLocationData(this.picker).getCityName(province.id == 33 ? 371 : 370)};
                    CityPicker.setDistrictNames(this.picker, strs);
                    CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                    CityPicker.updateRegionSelection(this.picker, 50, -1, 0, 0, province.id);
                }
            } else {
                // For a regular province, the city index selects from the cities of the selected
                // province id. That city's id then filters the zone list for the district column.
                int id = CityPicker.getLocationData(this.picker).listCitiesByProvince(Integer.valueOf(CityPicker.getSelectedProvinceId(this.picker)).intValue()).get(CityPicker.getCityIndex(this.picker)).id;
                CityPicker.setDistrictNames(this.picker, this.dataSource.getZoneNames(CityPicker.getAllDistricts(this.picker), String.valueOf(id)));
                CityPicker.refreshColumn(this.picker, CityPicker.getDistrictNumberPicker(this.picker), 0, 3);
                CityPicker.updateSelection(this.picker, 50, -1, CityPicker.getCityIndex(this.picker), 0);
            }
        }
    }
}
