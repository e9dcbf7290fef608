/*
 * Runs the login flow with account type 4 and shows a toast at each stage: start, success, cancel,
 * error and token failure. On completion it reads uid, access_token and expires_in from the bundle
 * and asks the login fragment to log in with an absolute expiry. Every toast and fragment call is
 * wrapped so that its exceptions are swallowed.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.quavario.hongniang.fragment.LoginFragment;
import com.quavario.hongniang.model.request.Login;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class WeixinAuthListener implements SocializeListeners.UMAuthListener {

    final LoginFragment fragment;

    public WeixinAuthListener(LoginFragment loginFragment) {
        super();
        this.fragment = loginFragment;
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        try {
            Toast.makeText(fragment.getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA media) {
        try {
            Logger.log("weixin", "geting the authentication! ");
            Toast.makeText(fragment.getActivity(), "授权成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // If logging or the success toast throws, the method returns here and no login request
            // is made.
            return;
        }
        String openId = null;
        String token = null;
        long msec = 0;
        try {
            openId = bundle.getString("uid");
            token = bundle.getString("access_token");
            msec = System.currentTimeMillis();
            long period = Long.parseLong(bundle.getString("expires_in"));
            // Seconds become milliseconds added to now; for example, "7200" gives now plus
            // 7,200,000. A null bundle or a missing or non-numeric expires_in lands in the catch.
            msec += period * 1000L;
        } catch (Exception e) {
            try {
                Toast.makeText(fragment.getActivity(), "无法获得token", Toast.LENGTH_SHORT).show();
                fragment.showLoginError();
                return;
            } catch (Exception ignore) {
                // If the token toast itself throws, showLoginError is skipped as well.
                return;
            }
        }

        try {
            Login login = new Login();
            login.accType = 4;
            login.openId = openId;
            login.token = token;
            fragment.requestLogin(login, msec);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onError(SocializeException error, SHARE_MEDIA media) {
        try {
            Toast.makeText(fragment.getActivity(), "授权错误", Toast.LENGTH_SHORT).show();
            fragment.showLoginError();
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
        try {
            Toast.makeText(fragment.getActivity(), "授权开始", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

}
