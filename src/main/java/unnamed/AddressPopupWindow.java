/*
 * Full-screen popup that holds a city picker for editing an address. The constructor inflates the
 * layout, loads the given address into the picker, builds its columns and wires the confirm button
 * to AddressConfirmListener. That listener reads the choice through the public picker field and
 * calls showMessage when the choice is incomplete.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ui.CityPicker;

public class AddressPopupWindow extends PopupWindow {
    private Context context;
    private ViewGroup container;
    public CityPicker picker;

    public AddressPopupWindow(AddressInfo address, Context context, ViewGroup container, OnRegionPickedListener listener) {
        super(context);
        this.context = context;
        this.container = container;
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_edit_frame_city, this.container, false);
        setContentView(view);
        // -1 is MATCH_PARENT, so the popup fills the screen in both directions. It takes focus,
        // and touches outside it are not treated as outside touches.
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(false);
        update();
        this.picker = ((CityPicker) view.findViewById(R.id.cityPicker));
        // The address is given to the picker before initView runs.
        this.picker.setAddress(address);
        this.picker.getaddressinfo();
        this.picker.initView();
        view.findViewById(R.id.city_cofirm_button).setOnClickListener(new AddressConfirmListener(this, context, listener));
    }

    final void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(context.getString(R.string.ok), new AddressErrorOkListener(this)).create().show();
    }
}
