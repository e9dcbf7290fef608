/*
 * Opens the region picker for a field, starting from the region stored in its tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class SelectionClickListener implements View.OnClickListener {

    final ProfileEditFragment fragment;

    final TextView field;

    SelectionClickListener(ProfileEditFragment fragment, TextView field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        // This always overwrites selectedRegion with the field's tag. A field with no tag falls
        // back to the default region below, whose text is then shown.
        fragment.selectedRegion = (AddressInfo) field.getTag();
        // 没有地区时再次加载默认地区
        if (fragment.selectedRegion == null) {
            fragment.loadDefaultRegion();
            field.setText(CityUtils.getLocationText(fragment.getActivity(),
                    fragment.selectedRegion));
        }
        // Taps are ignored while ready is false. That lasts from here until DelayResetRunnable
        // sets it about one second after the popup opens.
        if (fragment.ready) {
            fragment.ready = false;
            fragment.showRegionPicker(field, fragment.selectedRegion);
        }
    }

}
