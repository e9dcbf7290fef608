/*
 * Runs the launch screen. On each resume it either shows a first-run image for 1.6 seconds, or
 * records a start time, checks connectivity and asks the Application to initialise the user.
 * showGuidePages either shows the guide pager for the current version or posts mainRunnable once
 * splashDelay has passed since the start time. launchNextActivity picks the home,
 * profile-completion or login screen and finishes the splash at most once. The static accessors
 * let the runnables and listeners read and change this instance's state.
 */
package com.quavario.hongniang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quavario.hongniang.model.HomeInfo;
import com.quavario.hongniang.util.Constants;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Date;

import unnamed.ApiRequestHelper;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.PrefsCache;
import unnamed.SplashDialogOkListener;
import unnamed.SplashEnterClickListener;
import unnamed.SplashExitClickListener;
import unnamed.SplashFinishCancelListener;
import unnamed.SplashFinishCancelListenerTwo;
import unnamed.SplashMainRunnable;
import unnamed.SplashNextRunnable;
import unnamed.SplashSetupRunnable;
import unnamed.UserSession;

public class SplashActivity extends Activity {

    /**
     * Wait in milliseconds, measured from startTime; other classes can change it through
     * setSplashDelay.
     */
    private long splashDelay = 3 * 1000;
    private long startTime = 0;
    public HomeInfo.Advertisement advertisement;
    private Runnable nextRunnable = new SplashNextRunnable(this);
    private Runnable setupRunnable = new SplashSetupRunnable(this);
    private Runnable mainRunnable = new SplashMainRunnable(this);
    /**
     * launched turns launchNextActivity into a one-shot action.
     */
    private boolean networkReady = false, launched = false;
    private boolean adClicked = false;
    /**
     * Stays 0 until loadConfig runs, which replaces a missing, unparsable or zero value with 3.
     */
    private float splashDuration;
    public String cityLogo = null;

    private Handler handler;

    public static long setSplashDelay(SplashActivity activity, long delay) {
        activity.splashDelay = delay;
        return delay;
    }

    public static void doLoadConfig(SplashActivity activity) {
        activity.loadConfig();
    }

    public static boolean setNetworkReady(SplashActivity activity, boolean ready) {
        activity.networkReady = ready;
        return ready;
    }

    public static float getSplashDuration(SplashActivity activity) {
        return activity.splashDuration;
    }

    public static boolean isAdClicked(SplashActivity activity) {
        return activity.adClicked;
    }

    public static void setAdClicked(SplashActivity activity, boolean clicked) {
        activity.adClicked = clicked;
        // A tap on the ad ends the wait: the splash goes on with the delay the tap set.
        if (clicked && activity.networkReady) activity.showGuidePages();
    }

    public static boolean isNetworkReady(SplashActivity activity) {
        return activity.networkReady;
    }

    private void loadConfig() {
        String json = PrefsCache.getOnlineParam(this, "BGHN_ADVSPLASH");
        // A missing parameter makes Gson return null, and launchNextActivity checks for that
        // before passing the ad on.
        advertisement = Constants.jsonConverter.fromJson(json, HomeInfo.Advertisement.class);

        json = PrefsCache.getOnlineParam(this, "BGHN_ADVSPLASH_DURATION");
        if (!TextUtils.isEmpty(json)) {
            try {
                splashDuration = Float.parseFloat(json);
            } catch (Exception e) {
            }
        }
        // Example: "2.5" gives 2.5, while "abc", an empty value or "0" all end up here as 3.
        if (splashDuration == 0.0f)
            splashDuration = 3;
        cityLogo = PrefsCache.getOnlineParam(this, "BGHN_CITY_SPLASH_LOGO");
    }

    private synchronized void showSplash() {
        String shownImage = PrefsCache.getString2(this, "shown_hn_image");
        // The flag is saved before the image is shown, so later resumes take the else branch even
        // if this one is interrupted.
        if (shownImage == null) {
            PrefsCache.saveString(this, "shown_hn_image", "yes");
            ImageView imageView = (ImageView) findViewById(R.id.splash_image);
            imageView.setVisibility(View.VISIBLE);
            // onPause cancels this 1600 ms post; leaving during the delay means the next resume
            // runs showSplash again, this time through the else branch.
            handler.postDelayed(nextRunnable, 1600);
        } else {
            handler.post(setupRunnable);
            Date date = new Date();
            // Start of the wait that showGuidePages subtracts from splashDelay; it is reset on
            // every resume that reaches this branch.
            startTime = date.getTime();
            checkNetworkAndProceed();
        }
    }


    public void checkNetworkAndProceed() {
        // Offline, only a dialog appears and its listeners decide what happens next; initUser is
        // not called.
        if (ApiRequestHelper.isNetworkAvailable(this) == false) {
            new AlertDialog.Builder(this)
                    .setMessage("当前网络不可用/不通畅，请稍后重试")
                    .setPositiveButton(R.string.btn_ok, new SplashExitClickListener(this))
                    .setOnCancelListener(new SplashFinishCancelListener(this))
                    .show();
        } else {
            Application a = (Application) getApplication();
            a.initUser(this, true);
        }
    }

    /**
     * 显示引导页面
     */
    public void showGuidePages() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Guide progress is stored per version name under "feature" + version; a stored step of
        // PAGE_COUNT - 1 or more means the guide counts as seen for this version.
        int guideCount = GuidePagerAdapter.PAGE_COUNT - 1;

        PackageInfo pinfo2;
        String versionKey = "";
        try {
            pinfo2 = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionKey = pinfo2.versionName;
        } catch (Exception e) {
        }
        // If the version lookup failed, versionKey stays empty and the key is plain "feature".
        int currentStep = prefs.getInt("feature" + versionKey, 0);
        if (currentStep >= guideCount) {
            Date now = new Date();
            long elapse = now.getTime() - startTime;
            // Example: with the default 3000 ms and 1200 ms elapsed, mainRunnable runs 1800 ms
            // later. If startTime is still 0 because the first-run branch never set it, elapsed is
            // the whole clock value and the post is immediate.
            long remain = splashDelay - elapse;
            remain = remain < 0 ? 0 : remain;
            handler.postDelayed(mainRunnable, remain);
        } else {
            ViewPager vp = (ViewPager) findViewById(R.id.vpGuide);
            vp.setVisibility(View.VISIBLE);

            GuidePagerAdapter adapter = new GuidePagerAdapter(null);
            adapter.setItemClickListener(new SplashEnterClickListener(this));
            vp.setAdapter(adapter);

            CirclePageIndicator vpIndicator = (CirclePageIndicator) findViewById(R.id.vpGuideIndicator);
            vpIndicator.setVisibility(View.VISIBLE);
            vpIndicator.setViewPager(vp);
            vpIndicator.setOnPageChangeListener(new GuidePageChangeListener(this, prefs, versionKey));
            // Opens the pager at the last stored step rather than at the first page.
            vpIndicator.setCurrentItem(currentStep);
        }
    }

    /**
     * Synchronized like showSplash, so the launch decision and the splash setup never interleave
     * on one instance.
     */
    synchronized public void launchNextActivity() {

        if (ApiRequestHelper.isNetworkAvailable(this) == false) {
            new AlertDialog.Builder(this)
                    .setMessage("当前网络不可用/不通畅，请稍后重试")
                    .setPositiveButton(R.string.btn_ok, new SplashDialogOkListener(this))
                    .setOnCancelListener(new SplashFinishCancelListenerTwo(this))
                    .show();
        } else if (!launched) {
            Class activityClass = null;
            boolean showAdvImg = false;
            // Logged-in users with a member go home, logged-in users without one go to profile
            // completion, and everyone else goes to login.
            if (UserSession.isLoggedIn()) {
                if (UserSession.hasMember()) {
                    activityClass = HomeActivity.class;
                    // The ad is passed on only when networkReady is set and an advertisement was
                    // parsed.
                    if (networkReady)
                        showAdvImg = true;
                } else {
                    activityClass = UpdateUserInfoActivity.class;
                }
            } else {
                activityClass = LoginActivity.class;
            }
            Intent intent = new Intent(this, activityClass);
            if (showAdvImg && advertisement != null) {
                intent.putExtra("show_adv", true);
                intent.putExtra("advsplash", advertisement);
            }
            // Set before startActivity, so any later call that reaches this branch does nothing.
            launched = true;
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadConfig();
        // An OutOfMemoryError during inflation is caught, so creation carries on.
        try {
            setContentView(R.layout.activity_splash);
        } catch (OutOfMemoryError e) {

        }
    }

    @Override
    protected void onPause() {
        // Only the first-run and setup runnables are removed; a posted mainRunnable still runs.
        handler.removeCallbacks(nextRunnable);
        handler.removeCallbacks(setupRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created on the first resume and reused after that, so onPause always has a handler to
        // clear.
        if (handler == null)
            handler = new Handler();
        showSplash();
    }
}
