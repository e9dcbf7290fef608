/*
 * Turns a completed authorisation into a login request of account type 3, after checking that the
 * bundle exists and has a non-empty uid. onError, onCancel and onStart take no action.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.quavario.hongniang.fragment.LoginFragment;
import com.quavario.hongniang.model.request.Login;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class ThirdPartyLoginAuthListener implements SocializeListeners.UMAuthListener {

    final LoginFragment fragment;

    public ThirdPartyLoginAuthListener(LoginFragment loginFragment) {
        super();
        this.fragment = loginFragment;
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA media) {
        // A null bundle or a missing or empty uid is rejected before any parsing, so a request is
        // never sent without an openId.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("uid"))) {
            fragment.showLoginError();
            return;
        }
        String openId = null;
        String token = null;
        long msec = 0;
        try {
            openId = bundle.getString("uid");
            token = bundle.getString("access_token");
            msec = System.currentTimeMillis();
            // The seconds in expires_in become an absolute expiry in milliseconds; for example,
            // "3600" adds 3,600,000 to now. A missing or non-numeric value shows the login error.
            long period = Long.parseLong(bundle.getString("expires_in"));
            msec += period * 1000L;
        } catch (Exception e) {
            fragment.showLoginError();
            return;
        }

        Login login = new Login();
        login.accType = 3;
        login.openId = openId;
        login.token = token;
        fragment.requestLogin(login, msec);
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA media) {
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

}
