package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from SplashActivity against the backend stand-in, follows each activity it
 * starts and writes a PNG of every screen to target/screens/. Run: mvn test -Dtest=ScreenRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRunner {

    @Test
    public void walkFromSplash() throws Exception {
        startBackend();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int step = 0;
        while (activity != null && step < 10) {
            screenshot(activity, String.format("%02d-%s", step++, activity.getClass().getSimpleName()));
            final Activity current = activity;
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = nextStarted(current)) != null, 8000);
            if (next[0] == null) {
                advance(4000);
                screenshot(activity, String.format("%02d-%s-later", step++, activity.getClass().getSimpleName()));
                next[0] = nextStarted(current);
            }
            activity = next[0] == null ? null : start(next[0]).get();
        }
    }
}
