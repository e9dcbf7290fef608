/*
 * Records a change in the district column of a CityPicker. For province 32 the column holds the
 * picker's locations instead of districts.
 */
package unnamed;

import android.widget.NumberPicker;

import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.ui.CityPicker;

public class CityPickerDistrictListener implements NumberPicker.OnValueChangeListener {
    final CityPicker picker;

    public CityPickerDistrictListener(CityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // The province 32 branch skips the index guard and does not store the district index.
        // parseInt throws NumberFormatException if the selected id is null or not numeric.
        if (Integer.parseInt(CityPicker.getSelectedProvinceId(this.picker)) == 32) {
            LocationNode node = this.picker.locations.get(newVal);
            CityPicker.updateRegionSelection(this.picker, 50, -1, this.picker.locations.get(newVal).id, 0, 32);
            return;
        }
        if (CityPicker.getDistrictIndex(this.picker) != newVal) {
            CityPicker.setDistrictIndex(this.picker, newVal);
            CityPicker.updateSelection(this.picker, 50, -1, -1, CityPicker.getDistrictIndex(this.picker));
        }
    }
}
