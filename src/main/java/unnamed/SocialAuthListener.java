/*
 * Turns a completed social-platform authorisation into a login request of account type 2 on the
 * login fragment. Cancel and start do nothing, while errors and unreadable results show the
 * fragment's login error.
 */
package unnamed;

import android.os.Bundle;

import com.quavario.hongniang.fragment.LoginFragment;
import com.quavario.hongniang.model.request.Login;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class SocialAuthListener implements SocializeListeners.UMAuthListener {

    final LoginFragment fragment;

    public SocialAuthListener(LoginFragment loginFragment) {
        super();
        this.fragment = loginFragment;
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA media) {
        String openId = null;
        String token = null;
        long msec = 0;
        try {
            openId = bundle.getString("uid");
            token = bundle.getString("access_token");
            msec = System.currentTimeMillis();
            // expires_in is in seconds and is converted to an absolute expiry in milliseconds; for
            // example, "7200" gives now plus 7,200,000. A missing or non-numeric value, or a null
            // bundle, throws and shows the login error instead.
            long period = Long.parseLong(bundle.getString("expires_in"));
            msec += period * 1000L;
        } catch (Exception e) {
            fragment.showLoginError();
            return;
        }

        Login login = new Login();
        login.accType = 2;
        login.openId = openId;
        login.token = token;
        fragment.requestLogin(login, msec);
    }

    @Override
    public void onError(SocializeException error, SHARE_MEDIA media) {
        fragment.showLoginError();
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

}
