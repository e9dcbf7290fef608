/*
 * OK-button handler of the voucher confirmation dialog. It redeems the code captured by
 * UsingVoucherSubmitListener through useVoucher on that listener's activity, using the trimmed
 * text from when Submit was pressed, not the field's current text.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.UsingVoucherCodeActivity;

class UsingVoucherConfirmListener implements DialogInterface.OnClickListener {

    final UsingVoucherSubmitListener owner;
    final String voucherCode;

    UsingVoucherConfirmListener(UsingVoucherSubmitListener usingVoucherSubmitListener, String voucherCode) {
        owner = usingVoucherSubmitListener;
        this.voucherCode = voucherCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UsingVoucherCodeActivity.useVoucher(owner.activity, voucherCode);
    }
}
