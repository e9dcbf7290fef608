/*
 * Clamps the coupon quantity field after each edit and then triggers a price refresh.
 * afterTextChanged warns when stock is gone, works out the bounds (defaults 1 and 10, replaced by
 * purchaseProduct limits and then capped by coupon or product stock), rewrites out-of-range text
 * and sets the plus and minus buttons' state. It then calls computeTotal and posts message 32765
 * so CouponPriceHandler redraws the prices. Because setText on the field fires this watcher again,
 * each rewrite re-enters it with the new text before the outer call goes on with the refreshed
 * editable.
 */
package unnamed;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.quavario.hongniang.BuyingCouponPlaceOrderActivity;
import com.quavario.hongniang.R;

public class CouponQuantityWatcher implements TextWatcher {
    final BuyingCouponPlaceOrderActivity activity;
    final EditText quantityInput;
    final TextView increaseButton;
    final TextView decreaseButton;

    public CouponQuantityWatcher(BuyingCouponPlaceOrderActivity activity, EditText quantityInput, TextView increaseButton, TextView decreaseButton) {
        this.activity = activity;
        this.quantityInput = quantityInput;
        this.increaseButton = increaseButton;
        this.decreaseButton = decreaseButton;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The sold-out dialog is only shown; the clamping below still runs.
        if (((activity.coupon != null) && (activity.coupon.couponAmountAvailable == 0))
                || ((activity.product != null) && (activity.product.amountAvailable == 0))) {
            BuyingCouponPlaceOrderActivity.showSoldOutDialog(activity);
        }

        int minQ = 1;

        if (activity.purchaseProduct != null) {
            minQ = activity.purchaseProduct.minQuantity;
        }

        int maxQ = 10;

        if (activity.purchaseProduct != null) {
            maxQ = activity.purchaseProduct.maxQuantity;
        }

        // Coupon stock takes precedence and product stock is checked only when there is no coupon;
        // for example, a maxQuantity of 10 with 3 coupons left gives maxQ 3.
        if (activity.coupon != null) {
            if (activity.coupon.couponAmountAvailable < maxQ) {
                maxQ = activity.coupon.couponAmountAvailable;
            }
        } else if (activity.product != null) {
            if (activity.product.amountAvailable < maxQ) {
                maxQ = activity.product.amountAvailable;
            }
        }

        // An empty field is reset to the minimum and the editable is re-read, so the parsing below
        // sees the new text.
        if ((editable.equals(null)) || (editable.length() == 0)) {
            ToastHelper.showToast("最少购买" + minQ + "张", activity);
            activity.quantity = minQ;
            quantityInput.setText(activity.quantity + "");
            editable = quantityInput.getText();
        }

        // With maxQ 3, typing 5 shows the limit toast, sets quantity to 3 and rewrites the field
        // as "3".
        if (Integer.parseInt(editable.toString()) > maxQ) {
            ToastHelper.showToast("最多限购" + maxQ + "张", activity);
            activity.quantity = maxQ;
            quantityInput.setText(activity.quantity + "");
            editable = quantityInput.getText();
        } else if ((Integer.parseInt(editable.toString()) < minQ) && (minQ <= maxQ)) {
            ToastHelper.showToast("最少购买" + minQ + "张", activity);
            activity.quantity = minQ;
            quantityInput.setText(activity.quantity + "");
            editable = quantityInput.getText();
        }

        // At the upper bound the plus button is greyed and disabled; otherwise it is green and
        // enabled.
        if (Integer.parseInt(editable.toString()) == maxQ) {
            activity.quantity = maxQ;
            activity.styleButton(increaseButton, R.color.text_disabled, false);
        } else {
            activity.styleButton(increaseButton, R.color.textview_background_green, true);
        }

        // activity.quantity is assigned here only at a bound or after a clamp, and at or below the
        // minimum the minus button is disabled.
        if (Integer.parseInt(editable.toString()) <= minQ) {
            activity.quantity = minQ;
            activity.styleButton(decreaseButton, R.color.text_disabled, false);
        } else {
            activity.styleButton(decreaseButton, R.color.textview_background_green, true);
        }

        BuyingCouponPlaceOrderActivity.computeTotal(activity);

        // The refresh is posted rather than run inline, so the price views update on the handler
        // after this callback returns.
        Message msg = activity.handler.obtainMessage();
        msg.what = 32765;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // An emptied field is refilled with 1 if coupon stock remains, otherwise 0. Without a
        // coupon it is refilled with 1.
        if (TextHelper.isEmpty(quantityInput.getText().toString())) {
            // Setting the text here fires the watcher again, so afterTextChanged goes on to
            // process "1" or "0".
            if ((activity.coupon == null) || (activity.coupon.couponAmountAvailable > 0)) {
                quantityInput.setText("1");
            } else {
                quantityInput.setText("0");
            } 
        }
    }
}
