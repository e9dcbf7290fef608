package com.quavario.hongniang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sina.weibo.sdk.utils.MD5;

import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Shared steps of the tests: the backend stand-in, waiting on the main looper, following screens. */
public final class AppTestSupport {
    public static final int PORT = Integer.parseInt(System.getProperty("hongniang.port", "18080"));

    private AppTestSupport() {
    }

    /** The window manager of the test before: Robolectric starts each test with a new one. */
    private static android.view.WindowManagerGlobal earlierWindows;

    public static void startBackend() throws Exception {
        // A late network answer would lay out the earlier test's screens again, after their session is
        // cleared below: stop their windows first, as the system does for screens no longer shown.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        if (earlierWindows != null && earlierWindows != windows) earlierWindows.setStoppedState(null, true);
        earlierWindows = windows;
        // A test class with another Robolectric configuration runs in its own class loader, with its
        // own copy of BackendServer: stop the copy of the earlier one, which holds the port.
        Object stopEarlier = System.getProperties().get("hongniang.backend.stop");
        if (!BackendServer.isRunning() && stopEarlier instanceof Runnable) ((Runnable) stopEarlier).run();
        System.getProperties().put("hongniang.backend.stop", (Runnable) BackendServer::stop);
        // The app's URLs name one port: another test run on this machine holds it until its JVM ends.
        for (long end = System.currentTimeMillis() + 600000; ; Thread.sleep(500)) {
            try {
                BackendServer.start(PORT);
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        BackendServer.reset();
        // Robolectric keeps the app's static state between tests of one run: start each test afresh.
        unnamed.UserSession.clear();
        unnamed.GotyeManager.release();
        unnamed.PrefsCache.onlineParams.clear();
        unnamed.HomeFragment.instance = null;
        unnamed.DatingTabsFragment.instance = null;
    }

    /** Posts one request envelope to the backend stand-in, as a fixture outside the app's screens. */
    public static JsonObject post(String name, Integer userId, JsonObject payload) throws Exception {
        JsonObject body = new JsonObject();
        if (userId != null) body.addProperty("userId", userId);
        body.add("payload", payload);
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl() + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Signs a member up on the server with a filled-in profile; returns the member id. */
    public static int createMember(String mobile, String password, String nickName, String gender) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("accType", 1);
        login.addProperty("mobileNum", mobile);
        login.addProperty("password", MD5.hexdigest(password));
        int id = post("signupLink", null, login).get("userId").getAsInt();
        JsonObject profile = new JsonObject();
        profile.addProperty("nickName", nickName);
        profile.addProperty("gender", gender);
        profile.addProperty("birthday", "1990-05-01");
        profile.addProperty("height", 170);
        profile.addProperty("residentCity", 310100);
        post("api_modify_userbasicinfo_url", id, profile);
        return id;
    }

    /** From a later start of the splash through the login form, as a user would; returns the next screen. */
    public static Activity loginThroughApp(String mobile, String password) throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        unnamed.PrefsCache.saveString(context, "shown_hn_image", "yes");
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("feature" + version, 1).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(4000);
        Activity login = start(nextStarted(splash)).get();
        ((TextView) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(login)) != null, 10000);
        return next[0] == null ? login : start(next[0]).get();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds or the time is up. */
    public static boolean waitFor(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }

    /** Lets delayed main-looper tasks of the next given milliseconds run. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Writes the window of an activity as a PNG under target/screens/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 480, height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A fixture call to the server as a signed-in member (envelope with that member's securityKey); returns the payload. */
    public static com.google.gson.JsonElement postAs(String name, int userId, JsonObject payload) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("securityKey", unnamed.RsaEncryptor.encrypt(userId + "|fixture", org.robolectric.RuntimeEnvironment.getApplication()));
        body.add("payload", payload);
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl() + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            JsonObject r = JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
            if (r.get("errorCode").getAsInt() != 0) throw new IllegalStateException(name + ": " + r);
            return r.get("payload");
        }
    }

    /** From a later start of the splash to the login form, as a user would; returns the login screen. */
    public static Activity openLoginThroughApp() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        unnamed.PrefsCache.saveString(context, "shown_hn_image", "yes");
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("feature" + version, 1).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(4000);
        return start(nextStarted(splash)).get();
    }
}
