/*
 * Resets a forgotten password without a login. It embeds RegisterFragment with type 1, the button
 * text btn_ok, and "need_agreement" and "mobile.exist" set to false. It receives the phone and new
 * password through onRegister and posts them with the password MD5-hashed. A successful reply
 * reaches onResponse, which shows a confirmation that can only be closed through
 * FindPasswordDismissClick.
 */
package com.quavario.hongniang;

import android.app.AlertDialog;
import android.os.Bundle;

import com.koushikdutta.ion.Ion;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Login;
import com.quavario.hongniang.model.request.Request;
import com.sina.weibo.sdk.utils.MD5;

import unnamed.ApiRequestHelper;
import unnamed.BaseDialogActivity;
import unnamed.FindPasswordCallback;
import unnamed.FindPasswordDismissClick;
import unnamed.RegisterFragment;
import unnamed.RegisterListener;
import unnamed.ResponseCallback2;

/**
 * Resets a forgotten password: RegisterFragment asks for the phone, its code and the new password;
 * the server's reply is shown by ResponseDialogs, which calls onResponse on success.
 */
public class FindPasswordActivity extends BaseDialogActivity implements RegisterListener, ResponseCallback2 {

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // On recreation the fragment manager restores the form, so it is added only on a fresh
        // start.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("activity.type", 1);
            args.putBoolean("need_agreement", false);
            args.putBoolean("mobile.exist", false);
            args.putInt("button_text", R.string.btn_ok);
            RegisterFragment fragment = new RegisterFragment();
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().add(R.id.main_frame, fragment).commit();
        }
    }

    @Override
    public void onRegister(String phoneNumber, String password) {
        // Offline, neither the progress dialog nor a request is started; only the connection error
        // is shown.
        if (!ApiRequestHelper.isNetworkAvailable(this)) {
            showMessageDialogById(R.string.cannotConnectNwError);
            return;
        }
        showProgressDialog();
        Login params = new Login();
        params.accType = 1;
        params.mobileNum = phoneNumber;
        // The new password is sent as its hex MD5 digest, not as typed.
        params.password = MD5.hexdigest(password);
        // FindPasswordCallback receives the reply.
        Ion.with(this).load(getString(R.string.find_password_url))
                .setJsonPojoBody(Request.newInstance(this, params))
                .as(Response.class)
                .setCallback(new FindPasswordCallback(this));
    }

    @Override
    public void onResponse(Response response) {
        // Because the dialog cannot be cancelled, the OK button is the only way out and
        // FindPasswordDismissClick always runs.
        new AlertDialog.Builder(this).setMessage(R.string.password_reset_done)
                .setPositiveButton(R.string.btn_ok, new FindPasswordDismissClick(this))
                .setCancelable(false).show();
    }
}
