package com.quavario.hongniang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavario.hongniang.model.User;
import com.quavario.hongniang.util.Constants;
import com.umeng.message.PushAgent;

import unnamed.ApiRequestHelper;
import unnamed.GotyeManager;
import unnamed.OnlineParamsLoader;
import unnamed.PrefsCache;
import unnamed.SplashNextRunnable;
import unnamed.UserSession;

/**
 * The app's process object: restores the signed-in user, starts the IM manager and push, and decides
 * about app updates from the online parameters BGHN_MINVERSION (oldest version code still allowed)
 * and BGHN_VERSION (newest version code offered).
 */
public class Application extends android.app.Application {

    private int minVersion = 0;
    private boolean updatePrompted = false;

    /**
     * Creates the session, restores the user saved by UserSession (unless its login has expired)
     * and starts the IM manager for a user with a member. From the splash it then tells the splash
     * that the network is ready and lets it go on to the guide pages or the next screen once the
     * setup it posted before (ad and its duration) has run.
     */
    public void initUser(Activity activity, boolean fromSplash) {
        UserSession.init(this);
        String saved = PreferenceManager.getDefaultSharedPreferences(this).getString("current_user", null);
        if (!TextUtils.isEmpty(saved)) {
            User user = Constants.jsonConverter.fromJson(saved, User.class);
            if (user != null && (user.expires == 0 || user.expires > System.currentTimeMillis())) {
                UserSession.updateUser(user);
            }
        }
        if (UserSession.isLoggedIn() && UserSession.hasMember()) {
            startLocationService();
        }
        if (ApiRequestHelper.isNetworkAvailable(this)) {
            OnlineParamsLoader.fetchOnlineParams(this);
        }
        if (fromSplash && activity instanceof SplashActivity) {
            SplashActivity splash = (SplashActivity) activity;
            SplashActivity.setNetworkReady(splash, true);
            new Handler().post(new SplashNextRunnable(splash));
        }
    }

    /** Starts the push service, which registers this device. */
    public void initThirdParty() {
        PushAgent.getInstance(this).enable();
    }

    /**
     * Location updates are read by the screens that need them (LocationUtils); here the IM manager
     * that depends on the session is (re)created.
     */
    public void startLocationService() {
        if (GotyeManager.getInstance() == null) {
            GotyeManager.init(this, this);
        }
    }

    /** Drops the per-user state of an earlier account: the IM manager and update prompt. */
    public void resetState() {
        GotyeManager.release();
        GotyeManager.init(this, this);
        updatePrompted = false;
    }

    /** Ends the session and tells the open screens (HomeActivity's LogoutReceiver). */
    public void logout() {
        UserSession.clearLoginInfo(this);
        UserSession.clearLoginCredentials(this);
        if (UserSession.getUser() != null) {
            UserSession.updateUser(null);
        }
        UserSession.clear();
        GotyeManager.release();
        sendBroadcast(new Intent("logout"));
    }

    /** Shows a string resource as a toast; a number that names no string shows nothing. */
    public void showMessageById(int resId) {
        try {
            Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
        } catch (Resources.NotFoundException e) {
        }
    }

    public void loadMinVersion() {
        minVersion = parseVersion(PrefsCache.getOnlineParam(this, "BGHN_MINVERSION"));
    }

    public boolean isUpdateRequired() {
        return getVersionCode(this) < minVersion;
    }

    /** Offers a newer version once per session through UpdateAppActivity. */
    public void promptUpdate() {
        int latest = parseVersion(PrefsCache.getOnlineParam(this, "BGHN_VERSION"));
        if (!updatePrompted && getVersionCode(this) < latest) {
            updatePrompted = true;
            Intent intent = new Intent(this, UpdateAppActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private static int parseVersion(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
