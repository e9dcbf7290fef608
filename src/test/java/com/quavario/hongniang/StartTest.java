/*
 * Drives the splash screen under Robolectric against a local backend and checks which screen
 * follows it in four cases: a first run through the image and the guide pager, a later run, a tap
 * on the splash ad, and a later run with no network. Each test seeds what the splash reads during
 * setup before it builds the activity. That state is the "shown_hn_image" flag, the per-version
 * "feature" preference, the online params and the connectivity shadow. The clock is moved with
 * advance so delayed hand-offs fire, and nextStarted gives the intent the splash launched, or null
 * when it launched none.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsCache;

/** Job A1: the splash routes a fresh install through the guide pages to the login form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // The backend runs before every test because the ad test waits for a duration the server
        // sends and the login screen follows.
        startBackend();
    }

    @Test
    public void firstRunShowsImageThenGuideThenLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_image).getVisibility());

        // Moving the clock 1700 ms lets the image's timed step run, so the guide pager is visible
        // when it is looked up.
        advance(1700);
        ViewPager guide = (ViewPager) splash.findViewById(R.id.vpGuide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Jumping to page 1 and moving the clock lets the pager lay that page out; the loop then
        // keeps the child that carries a click listener, which is the page that ends the guide.
        guide.setCurrentItem(1);
        advance(100);
        View lastPage = null;
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) lastPage = guide.getChildAt(i);
        }
        lastPage.performClick();

        // On a first run the tap on the guide's last page must start the login screen directly.
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = AppTestSupport.<LoginActivity>start(next).get();
        assertTrue(login.findViewById(R.id.login_mobile).isShown());
        assertTrue(login.findViewById(R.id.login_password).isShown());
        assertTrue(login.findViewById(R.id.login_submit).isShown());
    }

    @Test
    public void laterRunChecksNetworkAndGoesOnWithoutGuide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Marking the image as shown and storing 1 under "feature" plus the installed versionName
        // makes this a later run of the same version, so no guide appears; a flag saved under
        // another version name would not match this key.
        PrefsCache.saveString(context, "shown_hn_image", "yes");
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("feature" + version, 1).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's default active network counts as ready here.
        assertTrue(SplashActivity.isNetworkReady(splash));
        assertNotEquals(View.VISIBLE, splash.findViewById(R.id.vpGuide).getVisibility());
        advance(4000);
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    // A1: a tap on the splash ad opens the next screen at once; the next start waits the ad duration the server sent (2 s).
    @Test
    public void adTapOpensAtOnceAndNextStartWaitsTheAdDuration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsCache.saveString(context, "shown_hn_image", "yes");
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("feature" + version, 1).commit();
        // An online-param entry for BGHN_ADVSPLASH is saved before setup so the splash has an ad
        // image to show and tap.
        PrefsCache.saveOnlineParams("{\"BGHN_ADVSPLASH\":\"{}\"}", context);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.spl_imgAd).performClick();
        // advance(0) runs only tasks already due, which shows that the tap starts the next screen
        // with no delay.
        advance(0);
        assertNotNull(nextStarted(splash));

        // The second splash must not be built until the server's value "2" is stored as
        // BGHN_ADVSPLASH_DURATION; the wait allows up to 10 s.
        assertTrue(waitFor(() -> "2".equals(PrefsCache.getOnlineParam(context, "BGHN_ADVSPLASH_DURATION")), 10000));
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 1900 ms and something has by 2100 ms, which brackets the 2-second
        // duration.
        advance(1900);
        assertNull(nextStarted(next));
        advance(200);
        assertNotNull(nextStarted(next));
    }

    @Test
    public void laterRunWithoutNetworkShowsDialogAndStays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefsCache.saveString(context, "shown_hn_image", "yes");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the splash sees no connection.
        shadowOf(manager).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash opens the dialog during setup, so the latest dialog is the splash's own.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(SplashActivity.isNetworkReady(splash));
        advance(4000);
        // Even after 4000 ms the splash must not move on while the dialog is up.
        assertNull(nextStarted(splash));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click is delivered through the looper, so the clock moves 10 ms before
        // finishing is checked.
        advance(10);
        assertTrue(splash.isFinishing());
    }
}
