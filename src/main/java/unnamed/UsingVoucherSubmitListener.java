/*
 * Submit handler for the voucher screen that trims the entered code. An empty code shows an input
 * message dialog. Otherwise it asks for confirmation in a dialog whose OK button runs
 * UsingVoucherConfirmListener with that code.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.UsingVoucherCodeActivity;

public class UsingVoucherSubmitListener implements View.OnClickListener {

    final UsingVoucherCodeActivity activity;

    public UsingVoucherSubmitListener(UsingVoucherCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String voucherCode = activity.voucherInput.getText().toString().trim();
        // The code is trimmed before this check, so an input of "  " reaches TextHelper.isEmpty as
        // "".
        if (TextHelper.isEmpty(voucherCode)) {
            activity.showMessageDialog(activity.getString(R.string.dlg_title_input_not_well), "优惠码不能为空");
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(null)
                    .setMessage("确认要用该优惠码充值么？")
                    .setPositiveButton(activity.getString(R.string.dlg_ok), new UsingVoucherConfirmListener(this, voucherCode))
                    .setNegativeButton(activity.getString(R.string.dlg_cancel), null)
                    .create().show();
        }
    }

}
