package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

public class PayResultReceiver extends BroadcastReceiver {
    DialogInterface.OnClickListener dismissListener;
    Activity activity;
    PaymentPopup popup;
    private int productType;
    PagedListFragment refresher;
    private int payCode ;
    private int payAction ;
    DialogInterface.OnClickListener placeOrderListener;
    public PayResultReceiver(int productType, Activity activity, PaymentPopup popup, PagedListFragment refresher)
    {
        this.placeOrderListener = new PlaceOrderClickListener2(this);
        this.dismissListener = new RefreshClickListener8( this);
        this.productType = productType;
        this.activity = activity;
        this.popup = popup;
        this.refresher = refresher;
        activity.registerReceiver(this, new IntentFilter("com.quavario.action.PAY_ACTION"));
    }

    private void showPaySuccessDialog()
    {
        StringBuilder message;
        // The coupon order form pays without a popup: its payments are mode 2.
        switch(this.popup == null ? 2 : this.popup.paymentMode)
        {
            case 1:
                message = new StringBuilder(this.activity.getString(2131165569)).append("稍后到\"我的票券\"里查看电子门票。");
                break;
            case 2:
                message = new StringBuilder(this.activity.getString(2131165569)).append("稍后到\"我的票券\"里查看优惠券。");
                break;
            case 3:
                message = new StringBuilder(this.activity.getString(2131165569)).append("稍后到我的个人页里查看财富值。");
                break;
            case 5:
                message = new StringBuilder(this.activity.getString(2131165569)).append("稍后到我的个人页里查看升级结果。");
                break;
            default:
                message = new StringBuilder(this.activity.getString(2131165821)).append(this.activity.getString(2131165569));
        }
        showTextDialog(2131165828, message.toString(), false, 2131165365, this.dismissListener, 0, null);
    }

    private void showPayResultDialog(int result)
    {
        if ((this.productType == 2131165768) || (this.productType == 2131165771) || (this.productType == 2131165772))
        {
            showResIdDialog(2131165805, result == 1 ? 2131165820 : 2131165818, false, 2131165365, this.dismissListener, 0, null);
            return;
        }
        showResIdDialog(2131165805, result == 1 ? 2131165822 : 2131165819, true, 2131165645, this.placeOrderListener, 2131165361, this.dismissListener);
    }

    private void showResIdDialog(int titleId, int messageId, boolean withNegative, int positiveId, DialogInterface.OnClickListener positiveListener, int negativeId, DialogInterface.OnClickListener negativeListener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(titleId).setMessage(messageId);
        if (withNegative)
        {
            builder.setPositiveButton(positiveId, positiveListener).setNegativeButton(negativeId, negativeListener).create().show();
            return;
        }
        builder.setPositiveButton(positiveId, positiveListener).create().show();
    }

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
            this.payAction = intent.getIntExtra( this.activity.getString(2131165273), -1);
            this.payCode = intent.getIntExtra( this.activity.getString(2131165272), -1);
        }
    }

    private void showNoticeDialog() {
        if ((this.productType != 2131165771) && (this.productType != 2131165768))
        {
            showResIdDialog(2131165830, 2131165823, false, 2131165365, this.dismissListener, 0, null);
        }
        else
        {
            showResIdDialog(2131165830, 2131165824, false, 2131165365, null, 0, null);
        }
    }

    @Override
    public void onReceive( Context context, Intent intent) {
        readExtras(intent);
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
