/*
 * Handles the server reply to a voucher code redemption for UsingVoucherCodeActivity. A successful
 * reply is parsed into a Voucher and checked. Type 1 shows a dialog with the added amount and the
 * new total, and its confirm button applies the value through VoucherConfirmClickListener. Types 2
 * to 4 return the voucher id and value to the caller with RESULT_OK and finish the screen.
 * Exceptions are printed and otherwise ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quavario.hongniang.R;
import com.quavario.hongniang.UsingVoucherCodeActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.Voucher;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class VoucherRedeemCallback implements FutureCallback<Response> {
    /**
     * This field is package-visible, so VoucherConfirmClickListener can set the result on this
     * activity and finish it.
     */
    final UsingVoucherCodeActivity activity;

    public VoucherRedeemCallback(UsingVoucherCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        handleVoucherResponse(e, response);
    }

    private void handleVoucherResponse(Exception e, Response response) {
        try {
            activity.dismissProgressDialog();
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else {
                if (response.payload != null && response.errorCode == 0) {
                    Voucher voucher = Constants.jsonConverter.fromJson(response.payload.toString(), Voucher.class);
                    // The accepted ranges are an id of at least 1, a value of at least 0 and a
                    // type of at least 1. A type above 4 passes this check but matches no case in
                    // the switch below.
                    if (voucher.voucherId < 1 || voucher.voucherValue < 0 || voucher.type < 1) {
                        DialogInterface.OnClickListener buttonListener = null;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setTitle("验证失败")
                                .setMessage("与服务器验证出现问题，请稍候重试。")
                                .setPositiveButton(activity.getString(R.string.ok_button_label), buttonListener);

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        switch (voucher.type) {
                            case 1 : {
                                DialogInterface.OnClickListener buttonListener = new VoucherConfirmClickListener(this, voucher);
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                        .setTitle("充值成功")
                                        .setMessage(String.format("您已成功充值%d个财富，您当前共拥有%d个财富。", (int) voucher.voucherValue, (int)(UserSession.getUser().info.wealthValue + voucher.voucherValue)))
                                        .setPositiveButton(activity.getString(R.string.ok_button_label), buttonListener);

                                AlertDialog dialog = builder.create();
                                dialog.show();
                                break;
                            }
                            case 2: {
                                // Types 2, 3 and 4 all do the same thing: the caller receives the
                                // VOUCHER_ID and VOUCHER_VALUE extras.
                                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("VOUCHER_ID", voucher.voucherId).putExtra("VOUCHER_VALUE", voucher.voucherValue));
                                activity.finish();
                                break;
                            }
                            case 3: {
                                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("VOUCHER_ID", voucher.voucherId).putExtra("VOUCHER_VALUE", voucher.voucherValue));
                                activity.finish();
                                break;
                            }
                            case 4: {
                                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("VOUCHER_ID", voucher.voucherId).putExtra("VOUCHER_VALUE", voucher.voucherValue));
                                activity.finish();
                                break;
                            }
                        }

                    }
                }
                // This runs for every reply that arrives without a transport error, whichever
                // branch above was taken.
                ResponseDialogs.showResponseDialog(activity, response, null, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
