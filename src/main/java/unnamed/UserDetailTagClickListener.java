/*
 * Click handler on a location field whose tag holds an AddressInfo. It always stores the tag as
 * the section's currentRegion. It opens the location picker only while the initial-fill flag is
 * true, and clears the flag first, so later taps skip the picker until something such as
 * InitialFillRunnable sets it true again.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.UpdateUserDetailSection;

public class UserDetailTagClickListener implements View.OnClickListener {
    private int index;
    final UpdateUserDetailSection section;

    public UserDetailTagClickListener(UpdateUserDetailSection section, int i) {
        this.section = section;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        section.currentRegion = (AddressInfo) v.getTag();
        if (UpdateUserDetailSection.isInitialFill(section)) {
            UpdateUserDetailSection.setInitialFill(section, false);
            UpdateUserDetailSection.applyLocationPicker(section, v, section.currentRegion, index);
        }
    }

}
