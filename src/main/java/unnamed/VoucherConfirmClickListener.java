/*
 * Confirm button handler for the top-up success dialog that VoucherRedeemCallback builds. If there
 * is a current user, it adds the voucher value to the stored wealth and saves the session. It then
 * sets RESULT_OK with an empty intent and finishes the screen. Without a current user it shows a
 * message and the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.model.Voucher;

class VoucherConfirmClickListener implements DialogInterface.OnClickListener {
    final VoucherRedeemCallback parent;
    final Voucher voucher;

    VoucherConfirmClickListener(VoucherRedeemCallback parent, Voucher voucher) {
        this.parent = parent;
        this.voucher = voucher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (UserSession.getUser() == null) {
            parent.activity.showMessageDialog(null, "获取当前用户失败，请到个人页，手动下拉刷新。");
        }
        else {
            UserSession.getUser().info.wealthValue += voucher.voucherValue;
            UserSession.saveCurrentUser();
            parent.activity.setResult(Activity.RESULT_OK, new Intent());
            dialog.dismiss();
            parent.activity.finish();
        }
    }
}
