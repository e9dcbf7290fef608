/*
 * Lets the user place an order either for a coupon (from the COUPON extra) or for a product with
 * purchase details (the Product and PURCHASE_PRODUCT extras). The user picks a quantity, a
 * voucher, a contact mobile number and a payment type. onCreate chooses the mode, then initViews
 * binds each section of the layout and computes the starting total as unit price times quantity.
 * Listener and handler classes reach back in through the public static helpers and public fields,
 * so quantity, totalPrice, paymentType, mobileNum and the voucher fields are state shared with
 * them. Voucher and phone results arrive in onActivityResult and are forwarded to handler as
 * messages, and submitOrder turns the current state into a JSON request.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.model.Coupon;
import com.quavario.hongniang.model.ProductInfo;
import com.quavario.hongniang.model.PurchaseProductInfo;

import java.math.BigDecimal;

import unnamed.CouponAddClickListener;
import unnamed.CouponDialogFinishListener;
import unnamed.CouponFirstRadioCheckListener;
import unnamed.CouponFirstRadioClickListener;
import unnamed.CouponPriceHandler;
import unnamed.CouponQuantityWatcher;
import unnamed.CouponRefreshClickListener;
import unnamed.CouponRemoveClickListener;
import unnamed.CouponSecondRadioCheckListener;
import unnamed.CouponSecondRadioClickListener;
import unnamed.ChangeTelClickListener;
import unnamed.BaseDialogActivity;
import unnamed.PaymentHelper;
import unnamed.PayResultReceiver;
import unnamed.TextHelper;
import unnamed.UserSession;
import unnamed.VoucherCodeClickListener;

public class BuyingCouponPlaceOrderActivity extends BaseDialogActivity
{

    /**
     * Set only in coupon mode. When non-null it takes precedence over product for the title, unit
     * price, productId, attachId and productType.
     */
    public Coupon coupon;
    /**
     * Starts at 2. selectOtherPayment sets 2 and selectPayment sets 5, and the value is both sent
     * as paymentType and passed to PaymentHelper.
     */
    int paymentType;
    /**
     * Set only in product mode, where onCreate needs both this and product to be non-null before
     * it binds views.
     */
    public PurchaseProductInfo purchaseProduct;
    public ProductInfo product;
    PayResultReceiver receiver;
    View summaryView;
    public Handler handler;
    /**
     * Starts at 1. initViews raises it to purchaseProduct.minQuantity when that is above 1, and a
     * sold-out item forces it to 0.
     */
    public int quantity;
    /**
     * Unit price times quantity, as computed by computeTotal; the voucher value is not subtracted
     * here.
     */
    public float totalPrice;
    public TextView totalPriceView;
    public TextView payAmountView;
    public TextView mobileView;
    public String mobileNum;
    /**
     * Both voucher fields come from the voucher result in onActivityResult. voucherId stays 0
     * until then and is sent with every order.
     */
    private int voucherId;
    private float voucherValue;
    final int paymentTypeOne = 1;
    final int paymentTypeTwo = 2;
    final int paymentTypeThree = 3;

    public BuyingCouponPlaceOrderActivity()
    {
        quantity = 1;
        paymentType = 2;
        // The default contact number is the session user's, until a non-empty phone result
        // replaces it.
        mobileNum = UserSession.getUser().mobileNum;
        purchaseProduct = null;
        product = null;
        handler = new CouponPriceHandler(this);
    }

    // Accessors used by the listener and handler classes.
    public static float getVoucherValue(BuyingCouponPlaceOrderActivity activity)
    {
        return activity.voucherValue;
    }

    public static void adjustQuantity(BuyingCouponPlaceOrderActivity activity, EditText edittext, String s, TextView textview)
    {
        activity.adjustQuantity(edittext, s, textview);
    }

    public static void selectOtherPayment(BuyingCouponPlaceOrderActivity activity, RadioButton radiobutton, RadioButton radiobutton1)
    {
        activity.selectOtherPayment(radiobutton, radiobutton1);
    }

    public static void selectPayment(BuyingCouponPlaceOrderActivity activity, RadioButton radiobutton, RadioButton radiobutton1)
    {
        activity.selectPayment(radiobutton, radiobutton1);
    }

    public static void showSoldOutDialog(BuyingCouponPlaceOrderActivity activity)
    {
        activity.showSoldOutDialog();
    }

    public static void computeTotal(BuyingCouponPlaceOrderActivity activity)
    {
        activity.computeTotal();
    }

    public static void submitOrder(BuyingCouponPlaceOrderActivity activity)
    {
        activity.submitOrder();
    }

    private void bindTitle(ViewGroup viewgroup)
    {
        // Coupon mode shows the merchant name and product mode shows the product title.
        // bindQuantity is chained here, so the quantity controls are looked up in the same group.
        TextView textview = (TextView)viewgroup.findViewById(R.id.tv_coupon_name);
        if (coupon != null)
            textview.setText(coupon.merchantName);
        else
        if (product != null)
            textview.setText(product.title);
        bindQuantity(viewgroup);
    }

    private void bindQuantityControls(EditText edittext, final TextView addOneButton, final TextView removeOneButton)
    {
        // && binds tighter than ||, so this reads as (coupon sold out) or (product sold out). When
        // sold out, both buttons are greyed, styleButton(false) makes them unclickable, and no
        // click listeners are attached.
        if (coupon != null && coupon.couponAmountAvailable == 0 || product != null && product.amountAvailable == 0)
        {
            quantity = 0;
            styleButton(addOneButton, R.color.quantity_btn_color, false);
            styleButton(removeOneButton, R.color.quantity_btn_color, false);
        } else
        {
            addOneButton.setOnClickListener(new CouponAddClickListener(this, edittext));
            removeOneButton.setOnClickListener(new CouponRemoveClickListener(this, edittext));
        }
    }

    private void adjustQuantity(EditText edittext, String s, TextView textview)
    {
        // The base is parsed from the field's current text, so a typed value counts;
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text.
        quantity = Integer.parseInt(edittext.getText().toString());
        // Any action other than "ADD" decrements: text "3" with "ADD" gives 4, anything else gives
        // 2. Writing the new text back also fires the quantity watcher.
        if ("ADD".equals(s))
            quantity = 1 + quantity;
        else
            quantity = quantity - 1;
        s = (new StringBuilder()).append("").append(quantity).toString();
        edittext.setText(s);
    }

    private void selectPayment(RadioButton radiobutton, RadioButton radiobutton1)
    {
        // Unchecks the first button, checks the second and selects payment type 5.
        radiobutton.setChecked(false);
        radiobutton1.setChecked(true);
        paymentType = 5;
    }

    /**
     * Rounds each operand half-up (mode 4) to two decimals, computes count times price minus
     * deduction, and clamps the result at zero. For example, (3, 9.99f, 5f) gives 3.00 × 9.99 =
     * 29.97, minus 5.00 = 24.97. (1, 5f, 10f) gives -5.00, so 0.0 is returned.
     */
    public float calculatePrice(int i, float f, float f1)
    {
        BigDecimal bigdecimal = (new BigDecimal(i)).setScale(2, 4).multiply((new BigDecimal(f)).setScale(2, 4)).subtract((new BigDecimal(f1)).setScale(2, 4)).setScale(2, 4);
        if (bigdecimal.compareTo(new BigDecimal(0)) > 0)
            f = bigdecimal.floatValue();
        else
            f = 0.0F;
        return f;
    }

    private void bindQuantity(ViewGroup viewgroup)
    {
        final EditText quantityView = (EditText)viewgroup.findViewById(R.id.et_count);
        final TextView addOneButton = (TextView)viewgroup.findViewById(R.id.tv_add);
        final TextView removeOneButton = (TextView)viewgroup.findViewById(R.id.tv_minus);
        // Starts the field at the minimum purchase quantity, or 1 without purchase details. The
        // text is set before the watcher is added, so this initial value does not trigger it.
        String s = (new StringBuilder()).append("").append(purchaseProduct != null ? purchaseProduct.minQuantity : 1).toString();
        quantityView.setText(s);
        watchQuantity(quantityView, addOneButton, removeOneButton);
        bindQuantityControls(quantityView, addOneButton, removeOneButton);
    }

    private void watchQuantity(EditText edittext, TextView textview, TextView textview1)
    {
        edittext.addTextChangedListener(new CouponQuantityWatcher(this, edittext, textview, textview1));
    }

    private void selectOtherPayment(RadioButton radiobutton, RadioButton radiobutton1)
    {
        // Checks the first button, unchecks the second and restores the default payment type 2.
        radiobutton.setChecked(true);
        radiobutton1.setChecked(false);
        paymentType = 2;
    }

    /**
     * The dialog cannot be cancelled, so it only closes through its single button, which runs
     * CouponDialogFinishListener.
     */
    private void showSoldOutDialog()
    {
        (new AlertDialog.Builder(this)).setTitle(getString(R.string.coupon_sold_out_title)).setMessage(getString(R.string.coupon_sold_out_message)).setPositiveButton(getString(R.string.btn_ok), new CouponDialogFinishListener(this)).setCancelable(false).create().show();
    }

    private void bindVoucherPicker(ViewGroup viewgroup)
    {
        View view = viewgroup.findViewById(R.id.rl_counpon);
        // Makes the voucher row clickable so that its listener receives taps.
        view.setClickable(true);
        view.setOnClickListener(new VoucherCodeClickListener(this));
    }

    private void bindMobileEditor(ViewGroup viewgroup)
    {
        // The whole group is the tap target for changing the mobile number.
        viewgroup.setOnClickListener(new ChangeTelClickListener(this));
    }

    private void bindPaymentOptions(ViewGroup viewgroup)
    {
        // These views are found on the activity as a whole, not inside the group that was passed
        // in.
        RelativeLayout relativelayout = (RelativeLayout)findViewById(R.id.rl_pay_way_top);
        RelativeLayout relativelayout1 = (RelativeLayout)findViewById(R.id.rl_pay_way_bottom);
        final RadioButton firstButton = (RadioButton)findViewById(R.id.rb1);
        final RadioButton secondButton = (RadioButton)findViewById(R.id.rb2);
        // Each radio button and each surrounding row gets its own listener. All four listeners
        // receive both buttons, so any of them can flip the pair.
        firstButton.setOnClickListener(new CouponFirstRadioCheckListener(this, firstButton, secondButton));
        secondButton.setOnClickListener(new CouponSecondRadioCheckListener(this, firstButton, secondButton));
        relativelayout.setOnClickListener(new CouponFirstRadioClickListener(this, firstButton, secondButton));
        relativelayout1.setOnClickListener(new CouponSecondRadioClickListener(this, firstButton, secondButton));
    }

    private void bindPayButton(ViewGroup viewgroup)
    {
        TextView textview = (TextView)viewgroup.findViewById(R.id.tv_commit);
        textview.requestFocus();
        // The label is a fixed prefix followed by totalPrice printed as a float, for example 37.5.
        textview.setText((new StringBuilder()).append("\u786E\u8BA4\u652F\u4ED8\uFFE5").append(totalPrice).toString());
        // A zero total, such as a sold-out item with quantity 0, greys the button and makes it
        // unclickable. Otherwise the button becomes clickable and gets CouponRefreshClickListener.
        if (totalPrice <= 0.0F)
        {
            textview.setClickable(false);
            textview.setBackgroundColor(getResources().getColor(R.color.quantity_btn_color));
        } else
        {
            textview.setClickable(true);
            textview.setBackgroundColor(getResources().getColor(R.color.white));
            textview.setOnClickListener(new CouponRefreshClickListener(this));
        }
    }

    private float getUnitPrice()
    {
        float f = 0.0F;
        // A coupon's price wins over the product's price; with neither present the price is 0.
        if (coupon != null)
            f = coupon.couponPrice;
        else
        if (product != null)
            f = product.price;
        return f;
    }

    private void computeTotal()
    {
        float f = getUnitPrice();
        // The unit price is rounded half-up to two decimals and then multiplied by quantity: 12.5
        // × 3 = 37.50, stored as 37.5f. quantity must already hold its final value.
        totalPrice = BigDecimal.valueOf(f).setScale(2, 4).multiply(new BigDecimal(quantity)).floatValue();
    }

    private void initViews()
    {
        summaryView = findViewById(R.id.sv_root);
        totalPriceView = (TextView)summaryView.findViewById(R.id.tv_sub_total);
        payAmountView = (TextView)summaryView.findViewById(R.id.tv_total);
        mobileView = (TextView)summaryView.findViewById(R.id.tv_tel);
        // The minimum quantity has to be applied before computeTotal, otherwise the first total
        // would use quantity 1.
        if (purchaseProduct != null && purchaseProduct.minQuantity > 1)
            quantity = purchaseProduct.minQuantity;
        computeTotal();
        totalPriceView.setText((new StringBuilder()).append("").append(totalPrice).toString());
        // The mobile number is passed through TextHelper.maskMiddle before it is displayed.
        mobileView.setText((new StringBuilder()).append("").append(TextHelper.maskMiddle(mobileNum)).toString());
        payAmountView.setText((new StringBuilder()).append("").append(totalPrice).toString());
        ViewGroup viewgroup = (ViewGroup)findViewById(R.id.ll_top1);
        ViewGroup viewgroup1 = (ViewGroup)findViewById(R.id.ll_top2);
        ViewGroup viewgroup2 = (ViewGroup)findViewById(R.id.rl_top3);
        ViewGroup viewgroup3 = (ViewGroup)findViewById(R.id.rl_top5);
        ViewGroup viewgroup4 = (ViewGroup)findViewById(R.id.rl_top6);
        // bindPayButton reads totalPrice, so it depends on computeTotal having run above.
        bindTitle(viewgroup);
        bindVoucherPicker(viewgroup1);
        bindMobileEditor(viewgroup2);
        bindPaymentOptions(viewgroup3);
        bindPayButton(viewgroup4);
    }

    private JsonObject buildOrderParams()
    {
        int j = 0;
        JsonObject requestparams = new JsonObject();
        int i;
        String s;
        // productId comes from the coupon, else from the product, else it is 0.
        if (coupon != null)
            i = coupon.productId;
        else
        if (product != null)
            i = product.productId;
        else
            i = 0;
        // attachId is the coupon id in coupon mode, else the purchase attachId, else 0. attachText
        // stays null without purchase details, and Gson's addProperty stores that as JSON null.
        if (coupon != null)
            j = coupon.couponId;
        else
        if (purchaseProduct != null)
            j = purchaseProduct.attachId;
        s = null;
        if (purchaseProduct != null)
            s = purchaseProduct.attachText;
        requestparams.addProperty("productId", Integer.valueOf(i));
        requestparams.addProperty("voucherId", Integer.valueOf(voucherId));
        requestparams.addProperty("paymentType", Integer.valueOf(paymentType));
        requestparams.addProperty("quantity", Integer.valueOf(quantity));
        // productType is 2 for a coupon order and 4 otherwise. i is reused for it only after
        // productId has been written.
        if (coupon != null)
            i = 2;
        else
            i = 4;
        requestparams.addProperty("productType", Integer.valueOf(i));
        requestparams.addProperty("attachId", Integer.valueOf(j));
        requestparams.addProperty("attachText", s);
        requestparams.addProperty("mobileNum", mobileNum);
        return requestparams;
    }

    private void submitOrder()
    {
        JsonObject requestparams = buildOrderParams();
        // The parameters are built from the fields at the moment of the tap, so the latest
        // quantity, voucher, phone number and payment type are sent.
        PaymentHelper.create(this, 2, paymentType).submitOrder(requestparams, null);
    }

    public void styleButton(TextView textview, int i, boolean flag)
    {
        // Does nothing for a null view or a zero colour id. flag chooses the selected or
        // unselected background and also sets whether the view is clickable.
        if (textview != null && i != 0)
        {
            textview.setTextColor(getResources().getColor(i));
            if (flag)
                textview.setBackgroundResource(R.drawable.bg_pay_option_selected);
            else
                textview.setBackgroundResource(R.drawable.bg_pay_option_unselected);
            textview.setClickable(flag);
        }
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Results that return no intent are ignored entirely.
        if (intent != null)
        {
            // For the voucher result, missing extras default to 0. handler is then sent a message
            // whose what equals this request code.
            if (i == 32765)
            {
                voucherValue = intent.getFloatExtra("VOUCHER_VALUE", 0.0F);
                voucherId = intent.getIntExtra("VOUCHER_ID", 0);
                Message message = Message.obtain();
                message.what = 32765;
                handler.sendMessage(message);
            } else
            if (i == 32766)
            {
                // j is reused as a flag that becomes 1 only when telNum is non-empty according to
                // TextHelper.isEmpty. A blank result keeps the old number and sends no message.
                j = 0;
                if (!TextHelper.isEmpty(intent.getStringExtra("telNum")))
                    j = 1;
                if (j != 0)
                {
                    mobileNum = intent.getStringExtra("telNum");
                    Message message = Message.obtain();
                    message.what = 32766;
                    handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_commit_place_order);
        // The receiver is created before the mode check, so onDestroy sees it whichever branch
        // runs.
        receiver = new PayResultReceiver(R.string.product_type_coupon, this, null, null);
        coupon = (Coupon)getIntent().getParcelableExtra("COUPON");
        // In coupon mode the COUPON extra alone is enough. The sold-out dialog is shown, but the
        // views are still bound afterwards.
        if (coupon != null)
        {
            if (coupon.couponAmountAvailable == 0)
                showSoldOutDialog();
        } else
        {
            product = (ProductInfo)getIntent().getParcelableExtra("Product");
            purchaseProduct = (PurchaseProductInfo)getIntent().getParcelableExtra("PURCHASE_PRODUCT");
            // Product mode needs both extras. If either is missing, onCreate returns without
            // calling initViews and the views stay unbound.
            if (purchaseProduct != null && product != null)
            {
                if (product.amountAvailable == 0)
                    showSoldOutDialog();
            } else
            {
                return;
            }
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_commit_place_order, menu);
        return true;
    }

    @Override
    public void onDestroy()
    {
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        boolean flag;
        // The settings item is reported as handled with no action; all other items go to the
        // parent.
        if (menuitem.getItemId() == R.id.action_settings)
            flag = true;
        else
            flag = super.onOptionsItemSelected(menuitem);
        return flag;
    }
}
