package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Starts the app from SplashActivity against the backend stand-in as a new user would: splash, guide
 * pages, login form, a new account's sign-up and first-profile forms, then (with a member made on the server)
 * the home screen, each of its tabs and the settings screen.
 * Writes a PNG of every screen to target/screens/. Run: mvn test -Dtest=ScreenRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRunner {
    private int step = 0;

    private void shot(Activity activity, String what) throws Exception {
        screenshot(activity, String.format("%02d-%s", step++, what));
    }

    @Test
    public void walkFromSplash() throws Exception {
        startBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "splash");
        advance(1700);
        ViewPager guide = (ViewPager) splash.findViewById(R.id.vpGuide);
        shot(splash, "guide-1");
        guide.setCurrentItem(1);
        advance(500);
        shot(splash, "guide-2");
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i).hasOnClickListeners()) guide.getChildAt(i).performClick();
        }
        Activity login = start(nextStarted(splash)).get();
        shot(login, "login");

        // A new account: sign-up form, then the first-profile form it reaches; its Up returns to the login form.
        login.findViewById(R.id.btn_login).performClick();
        Activity register = start(nextStarted(login)).get();
        shot(register, "register");
        ((TextView) register.findViewById(R.id.verification_edit)).setText(AccountsTest.requestCode(register, "13900000010"));
        ((TextView) register.findViewById(R.id.register_password)).setText("abc12345");
        register.findViewById(R.id.register_btn).performClick();
        waitFor(register::isFinishing, 10000);
        Activity form = start(nextStarted(register)).get();
        shot(form, "profile-form");
        form.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        createMember("13900000009", "abc12345", "小红", "F");
        ((TextView) login.findViewById(R.id.login_mobile)).setText("13900000009");
        ((TextView) login.findViewById(R.id.login_password)).setText("abc12345");
        login.findViewById(R.id.login_submit).performClick();
        waitFor(() -> shadowNext(login), 10000);
        Activity home = start(nextStarted(login)).get();
        waitFor(() -> false, 3000);
        shot(home, "home");
        int[] tabs = {R.id.local, R.id.participation, R.id.reservation, R.id.messages};
        String[] names = {"datings", "square", "me", "messages"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            waitFor(() -> false, 2000);
            shot(home, "home-" + names[i]);
            if (tabs[i] == R.id.reservation) { // the Me tab scrolls: one shot a window further down
                ScrollView me = (ScrollView) home.findViewById(R.id.rl_setting).getParent().getParent();
                for (int y = 700; y < me.getChildAt(0).getHeight(); y += 700) {
                    me.scrollTo(0, y);
                    shot(home, "home-me-" + y);
                }
            }
        }
        shot(AccountsTest.openSettings((HomeActivity) home), "settings");
    }

    private static boolean shadowNext(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null;
    }
}
