/*
 * Robolectric tests that walk account flows through the app's screens against the local backend
 * started before each test: login, sign-up with an SMS code, password reset, first-login profile
 * completion with an avatar, logout and forced logout. Shared helpers fill a form, click a button
 * and return the message of the next dialog, comparing it with the dialog seen before the click so
 * an older message is never returned. Other helpers pass picker, gallery and crop results back to
 * the form as the system would. Most tests create their members directly on the server first, so
 * each one sets the server state it needs.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavario.hongniang.model.request.Request;
import com.sina.weibo.sdk.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;

import unnamed.RegisterFragment;
import unnamed.UserSession;

/** Jobs A2-A8 of area A (accounts) from the app's start, and the rules they rest on (input checks, error codes). */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the backend and clears the app's static session and caches, so each test begins
        // logged out.
        startBackend();
    }

    @Test
    public void loginWithProfileOpensHome() throws Exception {
        // The member is created with a full profile, so login goes straight to home.
        int id = createMember("13800000001", "abc12345", "小红", "F");
        Activity next = loginThroughApp("13800000001", "abc12345");
        assertEquals(HomeActivity.class, next.getClass());
        // The session holds the same member id that the server returned at sign-up.
        assertEquals(id, UserSession.getUser().memberId);
        assertTrue(UserSession.hasMember());
    }

    /** Sets the login form, submits it and returns the message of the dialog the app shows. */
    private static String submitLogin(Activity login, String mobile, String password) throws Exception {
        ((TextView) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        // The dialog already showing, if any; awaitDialog waits for a different one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        login.findViewById(R.id.login_submit).performClick();
        return awaitDialog(before);
    }

    /** Waits for a new message dialog (not the loading one) and returns its message. */
    static String awaitDialog(AlertDialog before) throws Exception {
        // The boolean result is ignored: a timeout is detected below when the latest dialog is
        // still the earlier one.
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // The LoadingDialog shown during a request does not count, and the dialog must
            // actually be showing.
            return d != before && d != null && !(d instanceof unnamed.LoadingDialog) && d.isShowing();
        }, 10000);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null only when no new dialog appeared; a new dialog that was not yet showing
        // when the wait ended is still read.
        return d == before ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /**
     * Clicks a view and returns the message of the dialog that follows, or null if none appears
     * within 10 seconds.
     */
    static String click(Activity activity, int id) throws Exception {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(id).performClick();
        return awaitDialog(before);
    }

    @Test
    public void loginFormChecksInputAndShowsServerErrors() throws Exception {
        createMember("13800000003", "abc12345", "小明", "M");
        // Built directly, without going through the splash screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A four-digit mobile number and a one-space password each get their own input message.
        assertEquals("请输入合法的手机号", submitLogin(login, "1380", "abc12345"));
        assertEquals("密码不能为空", submitLogin(login, "13800000003", " "));
        // A wrong password and an unknown number get the same server message, so the dialog does
        // not reveal which one was wrong.
        assertEquals("不正确的用户名或密码！", submitLogin(login, "13800000003", "abc99999"));
        assertEquals("不正确的用户名或密码！", submitLogin(login, "13900000009", "abc12345"));
        assertNull(nextStarted(login));
        // After the failed attempts nothing is started and no session exists.
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void socialLoginsShowClientNotInstalled() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // In the test environment each of the three social buttons shows a client-not-installed
        // dialog and starts nothing.
        assertEquals("您需要先安装微信客户端！", click(login, R.id.login_tencent));
        assertEquals("请检查是否已经安装微博客户端并且客户端为官方版！", click(login, R.id.login_weixin));
        assertEquals("您需要先安装QQ客户端！", click(login, R.id.login_renren));
        assertNull(nextStarted(login));
    }

    /** Sends for a code on the sign-up form; returns the code the app received. */
    static String requestCode(Activity activity, String mobile) throws Exception {
        ((TextView) activity.findViewById(R.id.register_phone)).setText(mobile);
        // Once a code is sent the button is disabled while its countdown runs.
        TextView send = (TextView) activity.findViewById(R.id.register_verification);
        send.performClick();
        waitFor(() -> !send.isEnabled(), 10000);
        // One second of looper time moves the countdown, so the text check below sees the value
        // after that tick.
        advance(1000);
        assertTrue(send.getText().toString().startsWith("剩余7"));
        // The code is read from the fragment's verifyCode field, so the test never needs the SMS
        // itself.
        RegisterFragment f = (RegisterFragment) activity.getFragmentManager().findFragmentById(R.id.main_frame);
        return f.verifyCode;
    }

    static String submitForm(Activity activity, String code, String password) throws Exception {
        ((TextView) activity.findViewById(R.id.verification_edit)).setText(code);
        ((TextView) activity.findViewById(R.id.register_password)).setText(password);
        return click(activity, R.id.register_btn);
    }

    @Test
    public void registerWithPhoneThenLoginOpensProfileForm() throws Exception {
        Activity login = openLoginThroughApp();
        login.findViewById(R.id.btn_login).performClick();
        RegisterActivity register = AppTestSupport.<RegisterActivity>start(nextStarted(login)).get();
        register.findViewById(R.id.register_agreement).performClick();
        // The agreement link opens a screen whose url extra is the agreement_url string.
        assertEquals(register.getString(R.string.agreement_url), nextStarted(register).getStringExtra("url"));
        createMember("13800000009", "abc12345", "小黄", "F");
        ((TextView) register.findViewById(R.id.register_phone)).setText("13800000009");
        // An already registered number is refused at the send-code step, before any code is sent.
        assertEquals("该手机号已被注册，请使用找回密码！", click(register, R.id.register_verification));
        String code = requestCode(register, "13800000004");
        // A new number gets a code of 6 characters.
        assertEquals(6, code.length());
        register.onBackPressed();
        assertEquals("注册还未完成，确定退出吗？", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The negative button of the leave dialog keeps the sign-up screen open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(register.isFinishing());

        // Picks a code that cannot match: 000000, unless the real code happens to be 000000, in
        // which case 111111.
        assertEquals("请输入正确的验证码", submitForm(register, "000000".equals(code) ? "111111" : "000000", "abc12345"));
        // Both fail the same rule: 12345678 starts with a digit and abc1234 is 7 characters long.
        assertEquals("请确认输入的密码至少为8位而且第一个字符是字母", submitForm(register, code, "12345678"));
        assertEquals("请确认输入的密码至少为8位而且第一个字符是字母", submitForm(register, code, "abc1234"));
        ((CheckBox) register.findViewById(R.id.register_agree)).setChecked(false);
        // With the agreement box unchecked, the form is refused even though the code and password
        // are valid.
        assertEquals("请填写是否同意用户使用协议", submitForm(register, code, "abc12345"));
        ((CheckBox) register.findViewById(R.id.register_agree)).setChecked(true);
        register.findViewById(R.id.register_btn).performClick();
        assertTrue(waitFor(register::isFinishing, 10000));
        Intent toForm = nextStarted(register);
        assertEquals(UpdateUserInfoActivity.class.getName(), toForm.getComponent().getClassName());
        // A valid submit finishes the screen with RESULT_OK, keeps the user logged in and opens
        // the profile form, because the new account has no profile yet.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(UserSession.isLoggedIn());

        // The profile form's Up logs out to the login form; logging in again answers 1004: the form again.
        Activity form = start(toForm).get();
        form.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(UserSession.isLoggedIn());
        // The screen the profile form started on logout, used here as the login form.
        Activity login2 = start(nextStarted(form)).get();
        ((TextView) login2.findViewById(R.id.login_mobile)).setText("13800000004");
        ((TextView) login2.findViewById(R.id.login_password)).setText("abc12345");
        login2.findViewById(R.id.login_submit).performClick();
        waitFor(login2::isFinishing, 10000);
        assertEquals(UpdateUserInfoActivity.class.getName(), nextStarted(login2).getComponent().getClassName());
    }

    @Test
    public void findPasswordSetsNewPassword() throws Exception {
        createMember("13800000005", "abc12345", "小兰", "F");
        Activity login = openLoginThroughApp();
        // For a number that was never registered this screen still sends a code, and only the
        // submit is refused.
        login.findViewById(R.id.btn_new_user).performClick();
        Activity unknown = start(nextStarted(login)).get();
        assertEquals("该手机号并没有被注册！", submitForm(unknown, requestCode(unknown, "13900000001"), "xyz12345"));
        login.findViewById(R.id.btn_new_user).performClick();
        FindPasswordActivity find = AppTestSupport.<FindPasswordActivity>start(nextStarted(login)).get();
        // A second tap opens the reset screen again, whose password field asks for a new password.
        assertEquals("请设置新密码", ((TextView) find.findViewById(R.id.register_password)).getHint().toString());
        String code = requestCode(find, "13800000005");
        assertEquals("密码已重置，请用新密码登录", submitForm(find, code, "xyz12345"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the reset dialog finishes the screen, and the new password then logs in to
        // home.
        assertTrue(waitFor(find::isFinishing, 1000));
        assertEquals(HomeActivity.class, loginThroughApp("13800000005", "xyz12345").getClass());
    }

    /** Taps the field, taps row `row` in the picker the app opens and hands the picker's result back. */
    static String pick(Activity form, int fieldId, int row) throws Exception {
        // The field's click starts a picker screen, which is then started as the system would.
        form.findViewById(fieldId).performClick();
        Intent request = nextStarted(form);
        Activity picker = start(request).get();
        ListView list = (ListView) picker.findViewById(R.id.simple_list_view);
        // Builds the requested row with a null convertView and clicks it; that click must finish
        // the picker.
        list.getAdapter().getView(row, null, list).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's result back to the form, so the field text returned below is what the
        // form made of it.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return ((TextView) form.findViewById(fieldId)).getText().toString();
    }

    /** A JPEG file standing in for a photo from the gallery or the crop screen. */
    static File photo(String name) throws Exception {
        // A 200×200 red bitmap saved as a JPEG at quality 90 in the cache directory, so the form
        // reads a real image file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void firstLoginCompletesProfileWithAvatarThenHome() throws Exception {
        JsonObject signUp = new JsonObject();
        signUp.addProperty("mobileNum", "13800000006");
        signUp.addProperty("password", MD5.hexdigest("abc12345"));
        // Signed up without a profile, unlike createMember, so the first login leads to the
        // profile form.
        int id = post("signupLink", null, signUp).get("userId").getAsInt();
        Activity form = loginThroughApp("13800000006", "abc12345");
        assertEquals(UpdateUserInfoActivity.class, form.getClass());

        ((TextView) form.findViewById(R.id.nickname)).setText("小芳");
        // Row 1 of the gender picker gives 女, which the server later stores as F.
        assertEquals("女", pick(form, R.id.gender, 1));
        assertEquals("165厘米", pick(form, R.id.height, 15));
        pick(form, R.id.qualification, 3);
        pick(form, R.id.salary, 2);
        pick(form, R.id.profession, 0);
        form.findViewById(R.id.birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 1990, 4, 1 is the first of May, returned by the
        // server as 1990-5-1.
        date.updateDate(1990, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView residence = (TextView) form.findViewById(R.id.residence);
        // The residence field is given text on its own; the test waits for it before opening the
        // region picker.
        assertTrue(waitFor(() -> residence.getText().length() > 0, 10000));
        residence.performClick();
        View region = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker province = (NumberPicker) region.findViewById(R.id.NumberPickerProvice);
        int row = java.util.Arrays.asList(province.getDisplayedValues()).indexOf("广东");
        ((ShadowNumberPicker) Shadow.extract(province)).getOnValueChangeListener().onValueChange(province, province.getValue(), row);
        region.findViewById(R.id.city_cofirm_button).performClick();
        // The field text serves as the failure message if the city is missing.
        assertTrue(residence.getText().toString(), residence.getText().toString().contains("广州"));
        // Every field except the avatar is filled, so the submit is refused for that reason alone.
        assertEquals("头像未设置", click(form, R.id.submit));

        form.findViewById(R.id.profile_avatar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog click's queued work run so that the gallery intent has been started
        // before it is read.
        advance(100);
        Intent gallery = nextStarted(form);
        // The gallery result is a file Uri, after which the form starts a crop intent.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("gallery.jpg"))));
        Intent crop = nextStarted(form);
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop screen never runs here, so the test writes the cropped JPEG into the crop
        // intent's EXTRA_OUTPUT path and returns RESULT_OK itself.
        java.nio.file.Files.copy(photo("cropped.jpg").toPath(), new File(output.getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        // The form keeps the chosen avatar as the view's tag.
        assertNotNull(form.findViewById(R.id.profile_avatar).getTag());

        form.findViewById(R.id.submit).performClick();
        assertTrue(waitFor(form::isFinishing, 10000));
        assertEquals(HomeActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // The server record matches the form: height 165 from row 15, residentCity 440100 after
        // choosing 广东, the May birthday, and an http avatar link after the upload.
        JsonObject me = postAs("api_user_refresh", id, new JsonObject()).getAsJsonObject();
        assertEquals("小芳", me.get("nickName").getAsString());
        assertEquals("F", me.get("gender").getAsString());
        assertEquals(165, me.get("height").getAsInt());
        assertEquals(440100, me.get("residentCity").getAsInt());
        assertEquals("1990-5-1", me.get("birthday").getAsString());
        assertTrue(me.get("avatarLink").getAsString().startsWith("http"));
        assertEquals(id, UserSession.getUser().memberId);
    }

    /** From home, the Me tab's settings row, as the user taps it. */
    static SettingsActivity openSettings(HomeActivity home) throws Exception {
        // The tab bar ignores taps within 900 ms of the last switch: tap until the Me tab shows.
        assertTrue(waitFor(() -> {
            // A tap is repeated only while rl_setting is missing, and the wait also needs its
            // click listener, which is set after the view appears.
            if (home.findViewById(R.id.rl_setting) == null) home.findViewById(R.id.reservation).performClick();
            return home.findViewById(R.id.rl_setting) != null && home.findViewById(R.id.rl_setting).hasOnClickListeners();
        }, 10000));
        home.findViewById(R.id.rl_setting).performClick();
        return AppTestSupport.<SettingsActivity>start(nextStarted(home)).get();
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() throws Exception {
        int id = createMember("13800000007", "abc12345", "小青", "F");
        HomeActivity home = (HomeActivity) loginThroughApp("13800000007", "abc12345");
        // Kept so that after logout the test can show the server no longer accepts this token.
        String token = UserSession.getUser().info.systemToken;
        SettingsActivity settings = openSettings(home);
        assertEquals("确定退出账户?", click(settings, R.id.settings_action_btn));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(settings::isFinishing, 10000));
        // Logging out finishes home as well as settings and returns to the login form.
        assertTrue(waitFor(home::isFinishing, 1000));
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
        // The saved login details are removed as well as the session.
        assertNull(UserSession.getSavedLoginInfo(settings));
        // The server ended the session: the old securityKey no longer works.
        assertEquals(1000, postKey("api_user_refresh", id, token).get("errorCode").getAsInt());
    }

    @Test
    public void loginElsewhereForcesLogout() throws Exception {
        createMember("13800000008", "abc12345", "小紫", "F");
        HomeActivity home = (HomeActivity) loginThroughApp("13800000008", "abc12345");
        JsonObject other = new JsonObject();
        other.addProperty("accType", 1);
        other.addProperty("mobileNum", "13800000008");
        other.addProperty("password", MD5.hexdigest("abc12345"));
        // A second login on the server for the same account issues a new token, so the token held
        // by the app goes stale.
        assertEquals(0, post("post_login_url", null, other).get("errorCode").getAsInt());

        SettingsActivity settings = openSettings(home);
        settings.findViewById(R.id.settings_action_change_password).performClick();
        Activity change = start(nextStarted(settings)).get();
        ((TextView) change.findViewById(R.id.oldPasswd)).setText("abc12345");
        ((TextView) change.findViewById(R.id.newPasswd)).setText("xyz12345");
        ((TextView) change.findViewById(R.id.confirmPasswd)).setText("xyz12345");
        // The next authenticated request, here a password change, is answered with the
        // other-device message.
        assertEquals("您的账户已经在其它设备登陆，当前设备将会强制退出！", click(change, R.id.action_changePasswd));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming that message logs out and sends the app back to login.
        assertTrue(waitFor(home::isFinishing, 1000));
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
    }

    /** A server call with the given securityKey, as a request envelope from outside the app. */
    static JsonObject postKey(String name, int userId, String key) throws Exception {
        // Unlike AppTestSupport.post, the body is the app's whole Request serialized by Gson.
        Request request = Request.newInstance(RuntimeEnvironment.getApplication(), new JsonObject());
        request.userId = userId;
        request.securityKey = key;
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.BackendServer.baseUrl() + name).openConnection();
        // No request method is set; HttpURLConnection sends POST once the output stream is used.
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(new com.google.gson.Gson().toJson(request).getBytes("UTF-8"));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes Scanner return the whole response as a single token.
            return com.google.gson.JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
