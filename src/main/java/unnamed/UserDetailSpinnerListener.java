/*
 * Spinner selection listener that passes the selected position to the section's
 * applyOverseasVisibility; clearing the selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quavario.hongniang.fragment.UpdateUserDetailSection;

public class UserDetailSpinnerListener implements AdapterView.OnItemSelectedListener {
    final UpdateUserDetailSection section;
    public UserDetailSpinnerListener(UpdateUserDetailSection section) {
        this.section = section;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Only the position is used; the row view and id are ignored.
        UpdateUserDetailSection.applyOverseasVisibility(section, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
