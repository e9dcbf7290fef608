/*
 * Builds the user settings screen: it shows which kind of account is signed in and the app
 * version, wires its rows and buttons to listener objects, and runs the logout flow. Logout starts
 * from the confirmation dialog or when a started activity returns request code 10000 with result
 * 10001. It posts the push registration id to the logout endpoint, and onResponse then clears the
 * application's login state and closes the screen.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import unnamed.BaseDialogActivity;
import unnamed.BindingTelClickListener;
import unnamed.ChangePasswordClickListener2;
import unnamed.ResponseCallback2;
import unnamed.SettingsActionListener;
import unnamed.SettingsCallback2;
import unnamed.SettingsGuideListener;
import unnamed.SettingsAgreementListener;
import unnamed.SettingsItemListener;
import unnamed.SettingsLogoutListener;
import unnamed.UserSession;

public class SettingsActivity extends BaseDialogActivity implements ResponseCallback2 {

    /**
     * Handles a server reply without reading res2, so the application-level logout and finish
     * happen whatever the reply holds.
     */
    @Override
    public void onResponse(Response res2) {
        ((Application) getApplication()).logout();
        finish();
    }

    public void openWebPage(String title, int res) {
        openWebPageWithShare(title, res, false);
    }

    /**
     * Opens WebviewActivity with the title and the URL read from string resource res; the share
     * extra is added only when share is true, so otherwise the receiver finds it absent rather
     * than false.
     */
    void openWebPageWithShare(final String title, int res, boolean share) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", getString(res));
        if (share)
            intent.putExtra("ToShareSocial", true);
        startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "User Settings";
    }

    /**
     * Any exception from building or showing the dialog is swallowed, so on failure the screen
     * stays as it was and no dialog appears.
     */
    public void showLogoutDialog() {
        try {
            new AlertDialog.Builder(this).setTitle("登出").setMessage("确定退出账户?").setNegativeButton(R.string.btn_cancel, null).setPositiveButton(R.string.btn_ok, new SettingsLogoutListener(this)).show();
        } catch (Exception e) {
        }
    }

    /**
     * The analytics event fires first. The device's push registration id, wrapped by
     * Request.newInstance, is then posted as the JSON body to the logout URL. The reply reaches
     * SettingsCallback2 asynchronously, so this method returns before logout completes.
     */
    public void logout() {
        MobclickAgent.onEvent(this, "UserLogout");
        JsonObject params = new JsonObject();
        String deviceToken = PushAgent.getInstance(this).getRegistrationId();
        params.addProperty("deviceToken", deviceToken);
        Request request = Request.newInstance(this, params);
        String url = getString(R.string.url_member_logout);
        Builders.Any.B b = Ion.with(this).load(url);
        Builders.Any.F f = b.setJsonPojoBody(request);
        f.as(Response.class).setCallback(new SettingsCallback2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match; any other result from a started activity is ignored here.
        if (requestCode == 10000 && resultCode == 10001) {
            logout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TextView tvLoginState;
        String accountText;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Login type 1 and any unrecognised value both show the phone-account text; 2 and 3 pick
        // the QQ and Weibo texts.
        switch (UserSession.getUser().loginType) {
            case 1:
                accountText = "正在使用手机账号登录";
                break;
            case 2:
                accountText = "正在使用QQ账号登录";
                break;
            case 3:
                accountText = "正在使用微博账号登录";
                break;
            default:
                accountText = "正在使用手机账号登录";
                break;
        }
        tvLoginState = (TextView) findViewById(R.id.tv_login_account_state);
        tvLoginState.setText(accountText);
        // Fallback used when the package lookup throws; the exception is swallowed, so the label
        // then reads "v 1.0".
        String version = "1.0";
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pinfo.versionName;
        } catch (Exception e) {
        }

        tvLoginState = (TextView) findViewById(R.id.tv_login_account);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        tvVersion.setText("v " + version);

        findViewById(R.id.settings_item_a).setOnClickListener(new SettingsItemListener(this));
        findViewById(R.id.settings_item_b).setOnClickListener(new SettingsGuideListener(this));
        findViewById(R.id.settings_item_c).setOnClickListener(new SettingsAgreementListener(this));
        findViewById(R.id.settings_action_btn).setOnClickListener(new SettingsActionListener(this));

        // Only phone-account users (type 1) get a working change-password action; for the others
        // the row is hidden.
        if (UserSession.getUser().loginType == 1) {
            findViewById(R.id.settings_action_change_password).setOnClickListener(new ChangePasswordClickListener2(this));
        } else {
            View view = findViewById(R.id.settings_action_change_password);
            view.setVisibility(View.GONE);

            // also hide the view placed just before it (its divider)
            ViewGroup vg = (ViewGroup) view.getParent();
            int index = vg.indexOfChild(view);
            // Requires the row to sit at index 1 or later in its parent, so that a preceding
            // sibling exists.
            vg.getChildAt(index - 1).setVisibility(View.GONE);
        }
        findViewById(R.id.settings_action_binding_tel).setOnClickListener(new BindingTelClickListener(this));
    }
}
