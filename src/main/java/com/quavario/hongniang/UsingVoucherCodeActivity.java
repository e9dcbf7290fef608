/*
 * Lets the user type a voucher code and redeem it with the server. onCreate reads "voucher_type",
 * and only a nonzero type wires up the input field and the use button, whose listener is given
 * this activity. useVoucher is the static entry into redeemVoucher, which shows a progress dialog,
 * posts the code and type through Ion, and hands the response to VoucherRedeemCallback.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import unnamed.BaseDialogActivity;
import unnamed.UsingVoucherSubmitListener;
import unnamed.VoucherRedeemCallback;

public class UsingVoucherCodeActivity extends BaseDialogActivity {

    int voucherType;
    public EditText voucherInput;
    TextView useButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_using_voucher_code);
        voucherType = getIntent().getIntExtra("voucher_type", 0);

        // With type 0 (also the value when the extra is missing), voucherInput and useButton stay
        // null and the button gets no listener.
        if(voucherType != 0){
            initViews();
        }
    }

    private void initViews() {
        voucherInput = (EditText)findViewById(R.id.using_voucher_input);
        useButton = (TextView)findViewById(R.id.using_voucher_use_button);
        useButton.setOnClickListener(new UsingVoucherSubmitListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_using_voucher_code, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // action_settings is consumed by returning true but starts no action.
        if (id == R.id.action_settings) {

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void redeemVoucher(String code) {
        JsonObject param = new JsonObject();
        // The body carries the typed code and the voucher type read in onCreate, wrapped by
        // Request.newInstance.
        param.addProperty("voucherNumber", code);
        param.addProperty("type", voucherType);
        showProgressDialog();
        Ion.with(this).load(getString(R.string.using_voucher_redeem_url)).setJsonPojoBody(Request.newInstance(this, param)).as(Response.class).setCallback(new VoucherRedeemCallback(this));
    }

    public static void useVoucher(UsingVoucherCodeActivity activity, String code) {
        activity.redeemVoucher(code);
    }
}
