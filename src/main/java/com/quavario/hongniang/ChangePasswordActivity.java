/*
 * Changes the account password from old, new and confirm fields. The action button gets
 * ChangePasswordClickListener, and submitPasswordChange validates the input locally before posting
 * MD5 hex digests of the old and new passwords as JSON with Ion. Validation stops at the first
 * failure and shows a single message dialog, and the server reply goes to
 * ChangePasswordResultCallback.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.sina.weibo.sdk.utils.MD5;

import java.util.regex.Pattern;

import unnamed.ChangePasswordClickListener;
import unnamed.ChangePasswordResultCallback;
import unnamed.BaseDialogActivity;

public class ChangePasswordActivity extends BaseDialogActivity
{

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    public ChangePasswordActivity()
    {
    }

    /**
     * Checks, in order, that the old password is non-empty, that the new password matches
     * ^([a-zA-Z])([A-Za-z0-9]){7,23} in full (a letter followed by 7 to 23 letters or digits, 8 to
     * 24 characters in all), and that new equals confirm. "a1234567" passes the format check and
     * "1abcdefg" fails it. Each failure shows its own dialog and returns false, so only the first
     * problem is reported.
     */
    private boolean validateInput()
    {
        boolean flag = false;
        if (oldPasswordInput.getText().length() == 0)
            (new AlertDialog.Builder(this)).setMessage("\u8BF7\u8F93\u5165\u65E7\u7684\u5BC6\u7801").setPositiveButton(R.string.btn_ok, null).show();
        else
        if (!Pattern.matches("^([a-zA-Z])([A-Za-z0-9]){7,23}", newPasswordInput.getText().toString()))
            (new AlertDialog.Builder(this)).setMessage("\u65B0\u5BC6\u7801\u81F3\u5C11\u4E3A8\u4F4D\u800C\u4E14\u7B2C\u4E00\u4E2A\u5B57\u7B26\u662F\u5B57\u6BCD").setPositiveButton(R.string.btn_ok, null).show();
        else
        if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString()))
            (new AlertDialog.Builder(this)).setMessage("\u5BC6\u7801\u4E0D\u4E00\u81F4").setPositiveButton(R.string.btn_ok, null).show();
        else
            flag = true;
        return flag;
    }

    public void submitPasswordChange()
    {
        if (validateInput())
        {
            showProgressDialog();
            JsonObject requestparams = new JsonObject();
            // Only digests from MD5.hexdigest go into the request. The confirm field is used only
            // for the local comparison.
            requestparams.addProperty("oldPassword", MD5.hexdigest(oldPasswordInput.getText().toString()));
            requestparams.addProperty("newPassword", MD5.hexdigest(newPasswordInput.getText().toString()));
            Ion.with(this).load(getString(R.string.url_change_password)).setJsonPojoBody(Request.newInstance(this, requestparams)).as(Response.class).setCallback(new ChangePasswordResultCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_password);
        oldPasswordInput = (EditText)findViewById(R.id.oldPasswd);
        newPasswordInput = (EditText)findViewById(R.id.newPasswd);
        confirmPasswordInput = (EditText)findViewById(R.id.confirmPasswd);
        findViewById(R.id.action_changePasswd).setOnClickListener(new ChangePasswordClickListener(this));
    }

    @Override
    public void onDestroy()
    {
        // Drops the references to the input fields before the parent's teardown runs.
        confirmPasswordInput = null;
        newPasswordInput = null;
        oldPasswordInput = null;
        super.onDestroy();
    }
}
