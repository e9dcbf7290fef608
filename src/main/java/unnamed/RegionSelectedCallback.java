/*
 * Runs when a region is picked in the fragment's popup. It reads the ids from regionPicker,
 * normalises them, and stores the resulting AddressInfo as the field's tag together with its
 * display text.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

class RegionSelectedCallback implements OnRegionPickedListener {

    final ProfileEditFragment fragment;

    final TextView field;

    RegionSelectedCallback(ProfileEditFragment fragment, TextView field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onRegionPicked() {
        // countryId and provinceId are parsed as they come, so they must hold numbers.
        String countryId = fragment.regionPicker.picker.getCountryId();
        String provinceId = fragment.regionPicker.picker.getProvinceId();
        String cityId = fragment.regionPicker.picker.getCityId();
        // A blank city or zone id becomes 0 so that parseInt succeeds.
        if (TextUtils.isEmpty(cityId) || cityId.trim().length() == 0)
            cityId = "0";
        String zoneId = fragment.regionPicker.picker.getZoneId();
        if (TextUtils.isEmpty(zoneId) || zoneId.trim().length() == 0)
            zoneId = "0";
        // Outside country 50, only the country is kept. For example, country 12 with province 3
        // and city 7 yields (12, 0, 0, 0).
        if (Integer.parseInt(countryId) != 50) {
            provinceId = "0";
            cityId = "0";
            zoneId = "0";
        }
        final AddressInfo region =
                new AddressInfo(Integer.parseInt(countryId), Integer.parseInt(provinceId),
                        Integer.parseInt(cityId), Integer.parseInt(zoneId));
        field.setTag(region);
        field.setText(CityUtils.getLocationText(fragment.getActivity(), region));
    }

}
