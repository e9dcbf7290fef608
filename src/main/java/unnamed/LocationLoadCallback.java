/*
 * Region picker callback for the user detail section. It copies the country, province, city and
 * zone ids from the section's popup picker into the resident, hukou, laojia and overseas keys,
 * then normalises them. The four keys are parsed into an AddressInfo and passed to
 * applyLocationField with the stored index and the clicked view, which must be a TextView.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.fragment.UpdateUserDetailSection;

public class LocationLoadCallback implements OnRegionPickedListener {
    final int index;
    final View v;
    final UpdateUserDetailSection section;

    public LocationLoadCallback(UpdateUserDetailSection section, int i, View v) {
        this.section = section;
        this.index = i;
        this.v = v;
    }

    @Override
    public void onRegionPicked() {
        String newResident = UpdateUserDetailSection.getPopup(section).picker.getCountryId();
        UpdateUserDetailSection.setResidentKey(section, newResident);
        UpdateUserDetailSection.setHukouKey(section, UpdateUserDetailSection.getPopup(section).picker.getProvinceId());
        UpdateUserDetailSection.setLaojiaKey(section, UpdateUserDetailSection.getPopup(section).picker.getCityId());
        // Empty or blank city and zone ids become "0" so they parse as zero below.
        if (TextUtils.isEmpty(UpdateUserDetailSection.getLaojiaKey(section)) || UpdateUserDetailSection.getLaojiaKey(section).trim().length() == 0) {
            UpdateUserDetailSection.setLaojiaKey(section, "0");
        }
        UpdateUserDetailSection.setOverseasKey(section, UpdateUserDetailSection.getPopup(section).picker.getZoneId());
        if (TextUtils.isEmpty(UpdateUserDetailSection.getOverseasKey(section)) || UpdateUserDetailSection.getOverseasKey(section).trim().length() == 0) {
            UpdateUserDetailSection.setOverseasKey(section, "0");
        }
        int residentId = Integer.parseInt(UpdateUserDetailSection.getResidentKey(section));
        // For any resident id other than 50, the three lower keys are forced to "0", so only
        // resident 50 keeps the picked province, city and zone. Example: resident 12 gives
        // AddressInfo(12, 0, 0, 0).
        if (residentId != 50) {
            UpdateUserDetailSection.setHukouKey(section, "0");
            UpdateUserDetailSection.setLaojiaKey(section, "0");
            UpdateUserDetailSection.setOverseasKey(section, "0");
        }
        AddressInfo info = new AddressInfo(Integer.parseInt(UpdateUserDetailSection.getResidentKey(section)),
                Integer.parseInt(UpdateUserDetailSection.getHukouKey(section)),
                Integer.parseInt(UpdateUserDetailSection.getLaojiaKey(section)),
                Integer.parseInt(UpdateUserDetailSection.getOverseasKey(section)));
        UpdateUserDetailSection.applyLocationField(section, info, index, (TextView) v);
    }
}
