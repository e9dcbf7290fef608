/*
 * Checks the region chosen in the address popup's picker when the confirm button is clicked. An
 * incomplete choice shows an error dialog through the popup and leaves it open. A complete choice
 * notifies the listener first and then closes the popup.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class AddressConfirmListener implements View.OnClickListener {
    final Context context;
    final AddressPopupWindow popup;
    final OnRegionPickedListener listener;

    AddressConfirmListener(AddressPopupWindow popup, Context context, OnRegionPickedListener listener) {
        this.popup = popup;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Ids are compared as strings, and "0" marks an empty column, so the country check runs
        // first. Only country 50 also needs a province, and it also needs a city unless the
        // province is 32, 33 or 34. For example, country 50 with province 33 and city "0" reaches
        // the success branch.
        if ("0".equals(this.popup.picker.getCountryId())) {
            this.popup.showMessage(this.context, "不能为空", "选择的国家或省不能为空，请返回重新选择。");
        } else if (("0".equals(this.popup.picker.getProvinceId())) && ("50".equals(this.popup.picker.getCountryId()))) {
            this.popup.showMessage(this.context, "不能为空", "选择的省不能为空，请返回重新选择。");
        } else if (("0".equals(this.popup.picker.getCityId())) && ("50".equals(this.popup.picker.getCountryId()))
                && (!"32".equals(this.popup.picker.getProvinceId())) && (!"33".equals(this.popup.picker.getProvinceId()))
                && (!"34".equals(this.popup.picker.getProvinceId()))) {
            this.popup.showMessage(this.context, "不能为空", "选择的城市不能为空，请返回重新选择。");
        } else {
            this.listener.onRegionPicked();
            this.popup.dismiss();
        }
    }
}
