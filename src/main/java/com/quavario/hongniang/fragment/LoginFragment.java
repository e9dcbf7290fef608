/*
 * Runs the login screen: it signs the user in either with a mobile number and password or through
 * WeChat, QQ or Sina Weibo OAuth via the Umeng social SDK. The screen's buttons and the password
 * field's editor action are wired to listener objects that call back into loginWithMobile and the
 * third-party login methods. Mobile login hashes the password and passes a Login request to
 * requestLogin, which posts it as JSON with Ion and hands the outcome to LoginResponseCallback.
 * The host activity must implement ResultListener, and socialService is only set once
 * onActivityCreated has run.
 */
package com.quavario.hongniang.fragment;

import com.google.gson.JsonObject;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Login;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.sina.weibo.sdk.utils.MD5;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import unnamed.LoginEditorActionListener;
import unnamed.ThirdPartyLoginAuthListener;
import unnamed.LoginResponseCallback;
import unnamed.LoginSubmitClickListener;
import unnamed.LoginQqClickListener;
import unnamed.LoginSinaClickListener;
import unnamed.LoginWeixinClickListener;
import unnamed.WeixinAuthListener;
import unnamed.SocialAuthListener;
import unnamed.ResultListener;
import unnamed.NetworkUtils;
import unnamed.AccountUtils;
import unnamed.BaseFragment;

public class LoginFragment extends BaseFragment {
    /**
     * Host activity, cast in onAttach; showProgress forwards every progress change to it.
     */
    private ResultListener listener;
    /**
     * Stays null until onActivityCreated, so the third-party login methods must not run before
     * then.
     */
    protected UMSocialService socialService = null;
    /**
     * Kept across calls so the WeChat handler is built and added to the SDK only once per
     * fragment.
     */
    private UMWXHandler weixinHandler;

    public LoginFragment() {
    }

    /**
     * Needs getView(), so it can only run after onCreateView, which is why onActivityCreated calls
     * it.
     */
    private void initListeners() {
        View currentView = getView();
        View submitView = currentView.findViewById(R.id.login_submit);
        final TextView mobileEdit = (TextView)currentView.findViewById(R.id.login_mobile);
        final TextView passwordEdit = (TextView)currentView.findViewById(R.id.login_password);
        passwordEdit.setOnEditorActionListener(new LoginEditorActionListener(this, submitView));
        submitView.setOnClickListener(new LoginSubmitClickListener(this, mobileEdit,  passwordEdit));
        currentView.findViewById(R.id.login_tencent).setOnClickListener(new LoginWeixinClickListener(this));
        currentView.findViewById(R.id.login_weixin).setOnClickListener(new LoginSinaClickListener(this));
        currentView.findViewById(R.id.login_renren).setOnClickListener(new LoginQqClickListener(this));
    }

    /**
     * Returns without a request or loading indicator when offline; otherwise the callback gets the
     * original request, lastUpdateTime and the exact params sent.
     */
    public void requestLogin(final Login loginRequest, final long lastUpdateTime) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showDialog(null, getString(R.string.net_error));
            return;
        }
        // Login fields left unset, such as openId and token on mobile login, are added by Gson's
        // addProperty as JSON null.
        final JsonObject params = new JsonObject();
        params.addProperty("accType", loginRequest.accType);
        params.addProperty("mobileNum", loginRequest.mobileNum);
        params.addProperty("password", loginRequest.password);
        params.addProperty("openId", loginRequest.openId);
        params.addProperty("token", loginRequest.token);
        // Loading is shown before the asynchronous Ion call starts, so its end has to be handled
        // in the callback.
        showLoading();
        Ion.with(getActivity())
                .load(getString(R.string.post_login_url))
                .setJsonPojoBody(Request.newInstance(getActivity(), params))
                .as(Response.class)
                .setCallback(new LoginResponseCallback(this, loginRequest, lastUpdateTime, params));
    }

    public void showProgress(boolean show, int accountType) {
        listener.onResult(show, accountType);
    }

    /**
     * 微信登录
     */
    public void loginWeixin() {
        String appId = getResources().getString(R.string.wx_app_id);
        String appSecret = getResources().getString(R.string.wx_app_secret);
        // Lazy creation keeps one handler for the fragment's life.
        if (weixinHandler == null) {
            weixinHandler = new UMWXHandler(getActivity(), appId, appSecret);
            weixinHandler.addToSocialSDK();
        }
        // The OAuth flow starts only when the WeChat app is present; otherwise a dialog asks the
        // user to install it.
        if (weixinHandler.isClientInstalled()) {
            weixinHandler.setRefreshTokenAvailable(false);
            socialService.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
        }else {
            showDialog("客户端未安装", "您需要先安装微信客户端！");
        }
    }

    /**
     * qq登录
     */
    public void loginQq() {
        // 添加QQ支持
        String qqAppId = getResources().getString(R.string.qq_app_id);
        String qqAppKey = getResources().getString(R.string.qq_app_key);
        // Unlike WeChat, a new QQ handler is built and added to the SDK on every call.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), qqAppId, qqAppKey);
        qqSsoHandler.addToSocialSDK();
        if (qqSsoHandler.isClientInstalled()) {
            socialService.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new SocialAuthListener(this));
        }else {
            showDialog("客户端未安装", "您需要先安装QQ客户端！");
        }

    }

    /**
     * 新浪微博登录
     */
    public void loginSina() {
        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(getActivity());
        sinaSsoHandler.addToSocialSDK();
        if (sinaSsoHandler.isClientInstalled()) {
            // Registers the Sina handler with the service config before the OAuth request that
            // uses it.
            socialService.getConfig().setSsoHandler(sinaSsoHandler);
            socialService.doOauthVerify(getActivity(), SHARE_MEDIA.SINA, new ThirdPartyLoginAuthListener(this));
        }else {
            showDialog("客户端未安装", "请检查是否已经安装微博客户端并且客户端为官方版！");
        }
    }

    public void showLoginError() {
        showDialog(null, getString(R.string.login_error));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are wired before socialService is assigned, but a button can only be clicked
        // after this method returns.
        initListeners();
        // 获取友盟的socialService
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    }

    public UMSocialService getSocialService() {
        return socialService;
    }

    /**
     * Checks run in order: the trimmed mobile is validated first, then a password of only spaces
     * counts as empty, and each failure shows one dialog and stops.
     */
    public void loginWithMobile(String mobile, String password) {
        // 手机号方式登录
        if (!AccountUtils.isValidMobile(mobile.trim())) {
            showDialog(null, "请输入合法的手机号");
        }else if (password.trim().length() == 0){
            showDialog(null, "密码不能为空");
        }else {
            Login login = new Login();
            // accType 1 marks this request as mobile login; openId and token stay unset.
            login.accType = 1;
            login.mobileNum = mobile;
            // Only the MD5 hex digest of the untrimmed password is sent.
            login.password = MD5.hexdigest(password);
            // A fresh mobile login passes 0 as lastUpdateTime.
            requestLogin(login, 0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a host activity that does not implement ResultListener, wrapping the
        // ClassCastException.
        try {
            listener = (ResultListener) activity;
        }catch (ClassCastException e) {
            throw new IllegalArgumentException(
                    "The activity has to implement OnUserListener.", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }
}
