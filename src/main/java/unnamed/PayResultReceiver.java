/*
 * Listens for payment result broadcasts on one activity and answers each with an alert dialog. The
 * dialog is chosen by the reported status, the popup's payment mode and the product type. The
 * constructor registers the receiver with the activity and builds the two button listeners, which
 * read the activity, popup and refresher fields back from this object. onReceive stores the status
 * and channel extras in fields before picking a dialog, so each broadcast overwrites what the
 * previous one left.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.quavario.hongniang.R;

public class PayResultReceiver extends BroadcastReceiver {
    /**
     * The button on most of these dialogs; it dismisses the popup and refreshes the list.
     */
    DialogInterface.OnClickListener dismissListener;
    Activity activity;
    PaymentPopup popup;
    private int productType;
    PagedListFragment refresher;
    private int payCode ;
    private int payAction ;
    /**
     * The view-order button of the order-result dialog.
     */
    DialogInterface.OnClickListener placeOrderListener;
    public PayResultReceiver(int productType, Activity activity, PaymentPopup popup, PagedListFragment refresher)
    {
        this.placeOrderListener = new PlaceOrderClickListener2(this);
        this.dismissListener = new RefreshClickListener8( this);
        this.productType = productType;
        this.activity = activity;
        this.popup = popup;
        this.refresher = refresher;
        // Registration happens as soon as the object is built, so broadcasts arrive from then on.
        activity.registerReceiver(this, new IntentFilter("com.quavario.action.PAY_ACTION"));
    }

    private void showPaySuccessDialog()
    {
        StringBuilder message;
        // The coupon order form pays without a popup: its payments are mode 2.
        switch(this.popup == null ? 2 : this.popup.paymentMode)
        {
            case 1:
                // Modes 1, 2, 3 and 5 each append a fixed suffix to the shared success prefix; any
                // other mode uses the default prefix followed by the shared prefix.
                message = new StringBuilder(this.activity.getString(R.string.pay_success_prefix)).append("稍后到\"我的票券\"里查看电子门票。");
                break;
            case 2:
                message = new StringBuilder(this.activity.getString(R.string.pay_success_prefix)).append("稍后到\"我的票券\"里查看优惠券。");
                break;
            case 3:
                message = new StringBuilder(this.activity.getString(R.string.pay_success_prefix)).append("稍后到我的个人页里查看财富值。");
                break;
            case 5:
                message = new StringBuilder(this.activity.getString(R.string.pay_success_prefix)).append("稍后到我的个人页里查看升级结果。");
                break;
            default:
                message = new StringBuilder(this.activity.getString(R.string.pay_success_default_prefix)).append(this.activity.getString(R.string.pay_success_prefix));
        }
        // The single OK button is wired to dismissListener, so closing the dialog also closes the
        // popup and refreshes the list.
        showTextDialog(R.string.pay_success_title, message.toString(), false, R.string.btn_ok, this.dismissListener, 0, null);
    }

    private void showPayResultDialog(int result)
    {
        // productType holds a string resource id and is compared with three ids. Those types get a
        // one-button dialog; all others get an order dialog with a view-order button.
        if ((this.productType == R.string.message_payment_succeed) || (this.productType == R.string.product_type_b) || (this.productType == R.string.order_list))
        {
            // result 1 selects the cancel message; every other value selects the failure message.
            showResIdDialog(R.string.pay_result_title, result == 1 ? R.string.pay_result_cancel_simple : R.string.pay_result_fail_simple, false, R.string.btn_ok, this.dismissListener, 0, null);
            return;
        }
        showResIdDialog(R.string.pay_result_title, result == 1 ? R.string.pay_result_cancel_order : R.string.pay_result_fail_order, true, R.string.btn_view_order, this.placeOrderListener, R.string.btn_cancel, this.dismissListener);
    }

    private void showResIdDialog(int titleId, int messageId, boolean withNegative, int positiveId, DialogInterface.OnClickListener positiveListener, int negativeId, DialogInterface.OnClickListener negativeListener)
    {
        // negativeId and negativeListener are used only when withNegative is true.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(titleId).setMessage(messageId);
        if (withNegative)
        {
            builder.setPositiveButton(positiveId, positiveListener).setNegativeButton(negativeId, negativeListener).create().show();
            return;
        }
        builder.setPositiveButton(positiveId, positiveListener).create().show();
    }

    /**
     * Works like showResIdDialog, except that the message is a ready string instead of a resource
     * id.
     */
    private void showTextDialog(int titleId, String message, boolean withNegative, int positiveId, DialogInterface.OnClickListener positiveListener, int negativeId, DialogInterface.OnClickListener negativeListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(titleId).setMessage(message);
        if (withNegative)
        {
            builder.setPositiveButton(positiveId, positiveListener).setNegativeButton(negativeId, negativeListener).create().show();
            return;
        }
        builder.setPositiveButton(positiveId, positiveListener).create().show();
    }

    private void readExtras(Intent intent)
    {
        if (intent != null)
        {
            // The keys come from string resources, and -1 marks an absent extra. A null intent
            // leaves both fields at their previous values.
            this.payAction = intent.getIntExtra( this.activity.getString(R.string.EXTRA_STATUS), -1);
            this.payCode = intent.getIntExtra( this.activity.getString(R.string.EXTRA_CHANNEL), -1);
        }
    }

    private void showNoticeDialog() {
        // The two product types excluded here get message 2 with no listener, so OK only closes
        // the dialog; all others get message 1 with the listener that closes the popup and
        // refreshes.
        if ((this.productType != R.string.product_type_b) && (this.productType != R.string.message_payment_succeed))
        {
            showResIdDialog(R.string.pay_notice_title, R.string.pay_notice_message_1, false, R.string.btn_ok, this.dismissListener, 0, null);
        }
        else
        {
            showResIdDialog(R.string.pay_notice_title, R.string.pay_notice_message_2, false, R.string.btn_ok, null, 0, null);
        }
    }

    @Override
    public void onReceive( Context context, Intent intent) {
        readExtras(intent);
        // Status 1 shows success; 2 and 4 map to result codes 1 and 2, which are cancel and
        // failure; 3 shows the notice. -1 and any other status show nothing.
        switch (this.payAction) {
            case 1:
                showPaySuccessDialog();
                break;
            case 2:
                showPayResultDialog(1);
                break;
            case 4:
                showPayResultDialog(2);
                break;
            case 3:
                showNoticeDialog();
                break;
        }
    }

}
