/*
 * Robolectric tests, in native graphics mode, for the Me tab and the screens opened from it, run
 * against a local backend. setUp creates one female member, logs in through the app and retaps the
 * Me tab until the nickname shows. The open helpers click a view, take the intent the activity
 * then started and launch it, so tests can walk through chains of screens. Results are handed back
 * to the calling activity by hand with receiveResult. serverLogin, serverMember and serverGrading
 * ask the server directly, to confirm what the app sent.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sina.weibo.sdk.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

import unnamed.MemberPermissions;
import unnamed.UserSession;

/** Jobs of areas I and J: the Me tab, settings, own profile, verification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {
    /**
     * The mobile number and password of the one member each test creates and logs in with.
     */
    private static final String MOBILE = "13800000021", PASSWORD = "abc12345";
    private HomeActivity home;
    /**
     * The server id of that member, used to query its stored details and grading.
     */
    private int id;

    @Before
    public void setUp() throws Exception {
        startBackend();
        id = createMember(MOBILE, PASSWORD, "小美", "F");
        home = (HomeActivity) loginThroughApp(MOBILE, PASSWORD);
        // The tab bar ignores taps within 900 ms of the last switch: tap again until the Me tab shows.
        assertTrue(waitFor(() -> {
            if (!(home.currentFragment instanceof UserInformationSummaryFragment)) home.findViewById(R.id.reservation).performClick();
            // The nickname view having text is the sign that the Me tab finished loading the
            // member.
            return home.findViewById(R.id.tv_nick_name) != null && ((TextView) home.findViewById(R.id.tv_nick_name)).length() > 0;
        }, 10000));
    }

    /**
     * T is only a type hint for the caller; the cast is not checked here. The assertion fails the
     * test when the click started nothing.
     */
    private <T extends Activity> T open(Activity from, View view) throws Exception {
        view.performClick();
        Intent next = nextStarted(from);
        assertNotNull(next);
        return AppTestSupport.<T>start(next).get();
    }

    private <T extends Activity> T open(Activity from, int viewId) throws Exception {
        return open(from, from.findViewById(viewId));
    }

    private static String text(Activity a, int viewId) {
        return ((TextView) a.findViewById(viewId)).getText().toString();
    }

    private static String dialogText() throws Exception {
        // The result of waitFor is ignored: after the limit, whatever dialog came last is read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty string is returned when no dialog exists at all.
        return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    private static boolean waitDialog(String message) throws Exception {
        // Matches by contains, so a caller can name just part of a longer message.
        return waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains(message), 10000);
    }

    private static boolean serverLogin(String mobile, String password) throws Exception {
        JsonObject login = new JsonObject();
        // The request is built the way the app logs in: account type 1 and the MD5 hex digest of
        // the password.
        login.addProperty("accType", 1);
        login.addProperty("mobileNum", mobile);
        login.addProperty("password", MD5.hexdigest(password));
        // No session is given, and errorCode 0 means the server accepted these login details.
        return post("post_login_url", null, login).get("errorCode").getAsInt() == 0;
    }

    private JsonObject serverMember() throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("targetId", id);
        // Returns only the payload part of the member detail reply for this test's member.
        return post("api_member_detail", null, q).getAsJsonObject("payload");
    }

    private JsonObject serverGrading() throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("targetId", id);
        // Grading holds the verification statuses, such as idVerifyStatus and carVerifyStatus.
        return post("fetch_user_grading", null, q).getAsJsonObject("payload");
    }

    /** A photo file as the gallery would hand it over. */
    private static Uri photoFile(String name, int color) throws Exception {
        // Each name gives its own file in the app cache directory; the same name overwrites the
        // file.
        File f = new File(app().getCacheDir(), name + ".png");
        // A 64 by 48 bitmap filled with one colour and saved as PNG, so each upload has real image
        // bytes.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static android.content.Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The picker the app started is answered as the gallery would. */
    private static void pick(Activity host, Uri uri) {
        // The picker intent is the next activity the host started; the assertion fails if none was
        // started.
        Intent pick = nextStarted(host);
        assertNotNull(pick);
        // The chosen file is returned in the result intent's data, as a gallery would return it.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void meDashboardShowsOwnMember() throws Exception {
        assertEquals("小美", text(home, R.id.tv_nick_name));
        // The serial number shown must equal the session member's.
        assertEquals(UserSession.getMember().serialNum, text(home, R.id.tv_serial_num));
        // A new member has no photos, so the count reads (0), and the VIP line offers to join.
        assertTrue(text(home, R.id.tv_all_photo).contains("(0)"));
        assertEquals("点击成为VIP会员", text(home, R.id.tv_vip_expired_days));
    }

    @Test
    public void settingsShowAccountAndOpenPages() throws Exception {
        SettingsActivity settings = open(home, R.id.rl_setting);
        // The account line states that a mobile account is logged in.
        assertEquals("正在使用手机账号登录", text(settings, R.id.tv_login_account_state));
        assertTrue(text(settings, R.id.tv_version).startsWith("v "));
        // Rows and URL strings are paired by index: each row must open the web page for its
        // string.
        int[] rows = {R.id.settings_item_a, R.id.settings_item_b, R.id.settings_item_c};
        int[] urls = {R.string.url_aboutus, R.string.url_guide, R.string.url_advice_agreement};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent page = nextStarted(settings);
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(settings.getString(urls[i]), page.getStringExtra("url"));
        }
        // WebviewActivity must also start on its own with a URL and a title.
        assertNotNull(AppTestSupport.<WebviewActivity>start(new Intent(settings, WebviewActivity.class)
                .putExtra("url", settings.getString(R.string.url_aboutus)).putExtra("title", "关于")).get());
    }

    @Test
    public void changePasswordChecksOldPasswordOnServer() throws Exception {
        SettingsActivity settings = open(home, R.id.rl_setting);
        ChangePasswordActivity change = open(settings, R.id.settings_action_change_password);
        ((TextView) change.findViewById(R.id.oldPasswd)).setText("wrong1234");
        ((TextView) change.findViewById(R.id.newPasswd)).setText("newpass123");
        ((TextView) change.findViewById(R.id.confirmPasswd)).setText("newpass123");
        change.findViewById(R.id.action_changePasswd).performClick();
        // A wrong old password gets through the app's checks and is refused by the server with its
        // message.
        assertTrue(waitDialog("旧的密码输入不正确"));

        ((TextView) change.findViewById(R.id.oldPasswd)).setText(PASSWORD);
        change.findViewById(R.id.action_changePasswd).performClick();
        // With the right old password the change goes through.
        assertTrue(waitDialog("修改成功"));
        // Afterwards the server accepts only the new password.
        assertTrue(serverLogin(MOBILE, "newpass123"));
        assertFalse(serverLogin(MOBILE, PASSWORD));
    }

    @Test
    public void newPasswordRulesAreCheckedBeforeSending() throws Exception {
        ChangePasswordActivity change = open(open(home, R.id.rl_setting), R.id.settings_action_change_password);
        change.findViewById(R.id.action_changePasswd).performClick();
        // An empty old password is reported first, before any new-password rule.
        assertEquals("请输入旧的密码", dialogText());
        ((TextView) change.findViewById(R.id.oldPasswd)).setText(PASSWORD);
        // The three bad values start with a digit, are seven characters, and contain an
        // underscore; each gets the same rule message.
        for (String bad : new String[]{"12345678a", "abc1234", "abc_12345"}) {
            ((TextView) change.findViewById(R.id.newPasswd)).setText(bad);
            ((TextView) change.findViewById(R.id.confirmPasswd)).setText(bad);
            change.findViewById(R.id.action_changePasswd).performClick();
            // The bad value is the assertion's message, so a failure names the case.
            assertEquals(bad, "新密码至少为8位而且第一个字符是字母", dialogText());
        }
        ((TextView) change.findViewById(R.id.newPasswd)).setText("abcd12345");
        ((TextView) change.findViewById(R.id.confirmPasswd)).setText("abcd12346");
        change.findViewById(R.id.action_changePasswd).performClick();
        // Two valid but different passwords give the mismatch message.
        assertEquals("密码不一致", dialogText());
        // Every case was stopped in the app, so the server still has the old password.
        assertTrue(serverLogin(MOBILE, PASSWORD));
    }

    @Test
    public void changeBoundPhoneWithCode() throws Exception {
        UpdateBindingTelActivity bind = open(open(home, R.id.rl_setting), R.id.settings_action_binding_tel);
        // The old number shows its first three and last three digits, with the middle masked.
        assertEquals("138*****021", text(bind, R.id.change_mobile_old));
        ((TextView) bind.findViewById(R.id.change_mobile_edit_new_mobile)).setText("12900000099");
        bind.findViewById(R.id.change_mobile_btn_next).performClick();
        // A new number starting 129 is refused before any code is asked for.
        assertEquals("请输入合法的新手机号码", dialogText());
        ((TextView) bind.findViewById(R.id.change_mobile_edit_new_mobile)).setText("13900000099");

        bind.findViewById(R.id.change_mobile_btn_next).performClick();
        // The code the server sent is kept on the activity in verificationCode.
        assertTrue(waitFor(() -> bind.verificationCode != null, 10000));
        // The resend button stays off while the countdown runs.
        assertFalse(bind.findViewById(R.id.validate_check).isEnabled());
        ((TextView) bind.findViewById(R.id.change_mobile_edit_validate_code)).setText("000000".equals(bind.verificationCode) ? "1" : "000000");
        ((TextView) bind.findViewById(R.id.change_mobile_edit_old_mobile)).setText(PASSWORD);
        bind.findViewById(R.id.change_mobile_btn).performClick();
        assertEquals("请输入正确的验证码", dialogText());

        ((TextView) bind.findViewById(R.id.change_mobile_edit_validate_code)).setText(bind.verificationCode);
        bind.findViewById(R.id.change_mobile_btn).performClick();
        // With the real code the binding changes, and the server accepts the new number for login.
        assertTrue(waitDialog("已成功更改绑定手机。"));
        assertTrue(serverLogin("13900000099", PASSWORD));
        // Moving the clock on by 81000 ends the countdown, so the resend button works again.
        advance(81000);
        assertTrue(bind.findViewById(R.id.validate_check).isEnabled());
    }

    @Test
    public void editBasicSectionIsSavedAndShown() throws Exception {
        UserInfoActivity info = open(home, R.id.cl_userinfo);
        // A click listener on the section row is the sign that the info page has loaded.
        assertTrue(waitFor(() -> info.findViewById(R.id.section_page_range_container).hasOnClickListeners(), 10000));
        // The basic info progress reads as filled fields out of 12, in brackets.
        assertTrue(text(info, R.id.txt_basic_info_progress).matches("\\(\\d+/12\\)"));
        UpdateUserSectionActivity section = open(info, R.id.section_page_range_container);
        // The basic section opens as section 1.
        assertEquals(1, section.getIntent().getIntExtra("section", 0));
        TextView nick = (TextView) section.findViewById(R.id.section_update_user_basic_tv_nick_name);
        assertEquals("小美", nick.getText().toString());
        // A nickname of only a space counts as empty and is refused.
        nick.setText(" ");
        section.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("昵称不可以为空！", dialogText());
        nick.setText("小美美");
        ((TextView) section.findViewById(R.id.section_update_user_basic_tv_weight)).setText("20");
        section.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("体重应该是大于30小于140的公斤数", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        TextView weight = (TextView) section.findViewById(R.id.section_update_user_basic_tv_weight);
        weight.setText("");
        weight.requestFocus();
        // This key event carries a whole string as its characters and types it into the focused
        // field.
        section.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(0, "99999999999", 0, 0));
        assertEquals("99999999999", weight.getText().toString());
        section.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // An eleven-digit weight also gets the range message, and the page stays open.
        assertEquals("体重应该是大于30小于140的公斤数", dialogText());
        assertFalse(section.isFinishing());
        ((TextView) section.findViewById(R.id.section_update_user_basic_tv_weight)).setText("50");
        // A weight of 50 is in range, so saving updates the server and closes the page.
        section.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(section::isFinishing, 10000));
        // The session and the server both get the new nickname.
        assertEquals("小美美", UserSession.getMember().nickName);
        assertEquals("小美美", serverMember().get("nickName").getAsString());
        assertEquals(50, serverMember().get("weight").getAsInt());
        // Once info gets the result, it shows the new nickname and the weight with its unit.
        shadowOf(info).receiveResult(section.getIntent(), Activity.RESULT_OK, null);
        assertEquals("小美美", text(info, R.id.nick_name));
        assertEquals("50公斤", text(info, R.id.weight));
    }

    @Test
    public void professionChosenInProfileShowsOnInfoSheet() throws Exception {
        UserInfoActivity info = open(home, R.id.cl_userinfo);
        assertTrue(waitFor(() -> info.findViewById(R.id.section_blabels_container).hasOnClickListeners(), 10000));
        UpdateUserSectionActivity section = open(info, R.id.section_blabels_container);
        android.widget.Spinner profession = (android.widget.Spinner) section.findViewById(R.id.detail_profession_spinner);
        // The profession spinner is set by finding the label's position in the profession array.
        profession.setSelection(java.util.Arrays.asList(section.getResources().getStringArray(R.array.profession)).indexOf("医疗/卫生"));
        ((TextView) section.findViewById(R.id.detail_position_edit)).setText("医生");
        section.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(section::isFinishing, 10000));
        shadowOf(info).receiveResult(section.getIntent(), Activity.RESULT_OK, null);
        // The info sheet shows the profession label once it reloads.
        assertTrue(waitFor(() -> "医疗/卫生".equals(text(info, R.id.profession)), 10000));
    }

    @Test
    public void partnerPreferencesReadBackAfterLoggingInAgain() throws Exception {
        UserInfoActivity info = open(home, R.id.cl_userinfo);
        assertTrue(waitFor(() -> info.findViewById(R.id.update_section_requirement).hasOnClickListeners(), 10000));
        UpdateUserSectionActivity section = open(info, R.id.update_section_requirement);
        // The age range is set as an int pair on the view's tag, the value the save reads.
        section.findViewById(R.id.pref_age_range).setTag(new int[] {24, 32});
        ((android.widget.Spinner) section.findViewById(R.id.pref_qualification_range)).setSelection(
                java.util.Arrays.asList(section.getResources().getStringArray(R.array.qualification_levels)).indexOf("本科"));
        section.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(section::isFinishing, 10000));
        // A fresh login as the same member shows that the values come from the server and not from
        // memory.
        HomeActivity again = (HomeActivity) ChatTest.switchTo(MOBILE);
        // The Me tab is tapped again until the info row on it can be clicked.
        assertTrue(waitFor(() -> {
            if (!(again.currentFragment instanceof UserInformationSummaryFragment)) again.findViewById(R.id.reservation).performClick();
            return again.findViewById(R.id.cl_userinfo) != null && again.findViewById(R.id.cl_userinfo).hasOnClickListeners();
        }, 10000));
        UserInfoActivity sheet = open(again, R.id.cl_userinfo);
        // After the new login, the range reads 24岁-32岁 and the degree reads 本科以上.
        assertTrue(waitFor(() -> "24岁-32岁".equals(text(sheet, R.id.age_range)), 10000));
        assertEquals("本科以上", text(sheet, R.id.qualification_range));
    }

    /** A finger down and up on the middle of the view, through the window. */
    private static void finger(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A down and an up at the view centre, both with time 0, make a tap.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        // A short clock step lets the click run.
        advance(10);
    }

    @Test
    public void signatureTypedOnDashboardReachesServer() throws Exception {
        UpdateSignatureActivity sign = open(home, R.id.tv_signture);
        View field = sign.findViewById(R.id.me_signature_text);
        finger(sign, field);
        // The tap must have focused the field before the text goes in.
        assertTrue(field.isFocused());
        // The text is typed through the window, so it reaches the focused field.
        sign.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(0, "今天很开心", 0, 0));
        java.util.ArrayList<View> save = new java.util.ArrayList<>();
        sign.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        finger(sign, save.get(0));
        assertTrue(waitFor(sign::isFinishing, 10000));
        assertEquals("今天很开心", serverMember().get("signature").getAsString());
        // A fresh intent stands for the finished signature screen when home gets the result.
        shadowOf(home).receiveResult(new Intent(home, UpdateSignatureActivity.class), Activity.RESULT_OK, null);
        // After the result, the dashboard shows the new signature.
        assertEquals("今天很开心", text(home, R.id.tv_signture));
    }

    @Test
    public void uploadPhotoSetAvatarAndOpenWall() throws Exception {
        ViewGroup strip = (ViewGroup) home.findViewById(R.id.ll_photos);
        // The first child of the photo strip starts the picker for adding a photo.
        strip.getChildAt(0).performClick();
        pick(home, photoFile("album", 0xffcc3366));
        // The dashboard count reads (1), and the server stores one photo link.
        assertTrue(waitFor(() -> text(home, R.id.tv_all_photo).contains("(1)"), 10000));
        assertEquals(1, serverMember().getAsJsonArray("photoLinks").size());

        // The avatar goes through the picker and then a crop step that writes to the EXTRA_OUTPUT
        // path.
        home.findViewById(R.id.iv_avatar).performClick();
        pick(home, photoFile("avatar", 0xff3366cc));
        Intent crop = nextStarted(home);
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file at the crop output path is replaced with a new PNG, as a crop tool would write
        // it.
        new File(out.getPath()).delete();
        new File(photoFile("cropped", 0xff33cc66).getPath()).renameTo(new File(out.getPath()));
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // The avatar counts as done once both the session member and the server have an avatar
        // link.
        assertTrue(waitFor(() -> UserSession.getMember().avatarLink != null && serverMember().has("avatarLink"), 10000));

        ViewGroup photos = (ViewGroup) home.findViewById(R.id.ll_photos);
        // The last child of the strip opens the photo wall in type 1.
        PhotoWallActivity wall = open(home, photos.getChildAt(photos.getChildCount() - 1));
        assertEquals(1, wall.getIntent().getIntExtra("TYPE", 0));
        // The wall's adapter lists the one photo that was uploaded.
        assertTrue(waitFor(() -> wall.photoAdapter != null && wall.photoAdapter.getCount() == 1, 10000));
    }

    @Test
    public void photoAddedOnEmptyOwnWallShowsInGrid() throws Exception {
        // The wall is started straight away for this member in type 1.
        PhotoWallActivity wall = AppTestSupport.<PhotoWallActivity>start(new Intent(home, PhotoWallActivity.class)
                .putExtra("member.id", id).putExtra("TYPE", 1)).get();
        // With no photos, the empty text shows and the grid is gone.
        assertTrue(waitFor(() -> wall.findViewById(R.id.tv_no_photo).getVisibility() == View.VISIBLE
                && wall.findViewById(R.id.photo_grid).getVisibility() == View.GONE, 10000));
        assertTrue(waitFor(() -> wall.findViewById(R.id.switchEditMode) != null, 10000));
        // The edit mode control starts the picker here.
        wall.findViewById(R.id.switchEditMode).performClick();
        pick(wall, photoFile("wall", 0xff66cc33));
        android.widget.GridView grid = (android.widget.GridView) wall.findViewById(R.id.photo_grid);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 10000));
        // After one upload the grid shows and the empty text goes.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, wall.findViewById(R.id.tv_no_photo).getVisibility());
    }

    @Test
    public void reminderSettingsAreStoredAndSent() throws Exception {
        // The three reminder ids are pinned to these resource values.
        assertEquals(0x7f0e008e, R.id.enable_reminder);
        assertEquals(0x7f0e0098, R.id.enable_reminder_voice);
        assertEquals(0x7f0e0093, R.id.enable_reminder_showtext);
        ChangeNewReminderActivity reminder = AppTestSupport.<ChangeNewReminderActivity>start(new Intent(home, ChangeNewReminderActivity.class)).get();
        ((RadioButton) reminder.findViewById(R.id.disable_reminder_voice)).setChecked(true);
        reminder.findViewById(R.id.action_changeNewReminder).performClick();
        assertTrue(waitDialog("修改成功"));
        JsonObject m = serverMember();
        // The server keeps the three switches as true and false strings.
        assertEquals("true", m.get("pushChatMessage").getAsString());
        assertEquals("false", m.get("pushPlaySound").getAsString());
        assertEquals("true", m.get("pushShowText").getAsString());

        ChangeNewReminderActivity again = AppTestSupport.<ChangeNewReminderActivity>start(new Intent(home, ChangeNewReminderActivity.class)).get();
        // Opening the screen again shows the stored choice.
        assertTrue(((RadioButton) again.findViewById(R.id.disable_reminder_voice)).isChecked());
        ((RadioButton) again.findViewById(R.id.disable_reminder)).setChecked(true);
        again.findViewById(R.id.action_changeNewReminder).performClick();
        assertTrue(waitFor(() -> "false".equals(serverMember().get("pushShowText").getAsString()), 10000));
        assertEquals("false", serverMember().get("pushChatMessage").getAsString());
    }

    @Test
    public void inviteFriendsOpensSharePage() throws Exception {
        WebviewActivity share = open(home, R.id.ll_invate);
        // The invite row opens the share page with its URL and the ToShareSocial flag set.
        assertEquals(home.getString(R.string.hongniang_share_url), share.getIntent().getStringExtra("url"));
        assertTrue(share.getIntent().getBooleanExtra("ToShareSocial", false));
    }

    @Test
    public void pickerReturnsChosenValue() throws Exception {
        // The same check runs for the picker types 0 to 4, each opened at index 0.
        for (int type = 0; type <= 4; type++) {
            SimpleListViewActivity picker = AppTestSupport.<SimpleListViewActivity>start(new Intent(home, SimpleListViewActivity.class)
                    .putExtra("TYPE", type).putExtra("DEFAULT_INDEX", 0)).get();
            ListView list = (ListView) picker.findViewById(R.id.simple_list_view);
            assertTrue(list.getAdapter().getCount() > 1);
            // Row 1 is built straight from the adapter and is not laid out in the list.
            View row = list.getAdapter().getView(1, null, list);
            // The check box is the row itself or the first one found inside it.
            CompoundButton box = row instanceof CompoundButton ? (CompoundButton) row : findCheck(row);
            // Checking row 1 closes the picker at once.
            box.setChecked(true);
            assertTrue(picker.isFinishing());
            Intent result = shadowOf(picker).getResultIntent();
            // The result carries code 100, the type, index 1 and the row's text in CONTENT.
            assertEquals(100, shadowOf(picker).getResultCode());
            assertEquals(type, result.getIntExtra("TYPE", -1));
            assertEquals(1, result.getIntExtra("DEFAULT_INDEX", -1));
            assertEquals(list.getAdapter().getItem(1), result.getStringExtra("CONTENT"));
        }
    }

    private static CompoundButton findCheck(View v) {
        // Searches depth first and returns the first CompoundButton found; null if there is none.
        if (v instanceof CompoundButton) return (CompoundButton) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CompoundButton b = findCheck(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }

    @Test
    public void verificationCenterGatesRowsAndUploadsId() throws Exception {
        IdentifyActivity identify = open(home, R.id.rl_advise);
        // A new member's base row reads 未认证.
        assertEquals("未认证", status(identify, R.id.identify_base));
        identify.findViewById(R.id.identify_qualification).performClick();
        // The qualification row asks for identity verification first and starts nothing.
        assertEquals("请先进行身份验证", dialogText());
        assertNull(nextStarted(identify));
        identify.onOptionsItemSelected(new RoboMenuItem(R.id.identify_upload_help));
        // The help menu item opens the upload help screen.
        assertEquals(IdentifyUploadHelpActivity.class.getName(), nextStarted(identify).getComponent().getClassName());

        IdUploaderActivity uploader = open(identify, R.id.identify_base);
        uploader.findViewById(R.id.submit_button).performClick();
        // Submitting without a photo is refused.
        assertEquals("请先拍照", dialogText());
        uploader.findViewById(R.id.front_photo_button).performClick();
        pick(uploader, photoFile("front", 0xff999999));
        ((TextView) uploader.findViewById(R.id.name_edit)).setText("王小美");
        ((TextView) uploader.findViewById(R.id.id_card_edit)).setText("11010519900501123x");
        uploader.findViewById(R.id.submit_button).performClick();
        assertTrue(waitDialog("上传成功，请等待审核"));
        // After upload, the status is 1 in both the session and the server grading.
        assertEquals(1, UserSession.getMember().idVerifyStatus);
        assertEquals(1, serverGrading().get("idVerifyStatus").getAsInt());

        // onResume is called so the rows show the new status.
        identify.onResume();
        assertEquals("等待审核", status(identify, R.id.identify_base));
        identify.findViewById(R.id.identify_base).performClick();
        // The base row now only says the review is under way.
        assertEquals("正在审核中，请耐心等待", dialogText());
        IdUploaderActivity car = open(identify, R.id.identify_car);
        // The car row opens the uploader as type 3, with the name and ID number fields hidden.
        assertEquals(3, car.getIntent().getIntExtra("type", -1));
        assertFalse(car.findViewById(R.id.name_edit).isShown() || car.findViewById(R.id.id_card_edit).isShown());
        car.findViewById(R.id.front_photo_button).performClick();
        pick(car, photoFile("car_front", 0xff111111));
        car.findViewById(R.id.submit_button).performClick();
        // A car upload needs the back photo as well as the front one.
        assertEquals("请先拍照", dialogText());
        car.findViewById(R.id.back_photo_button).performClick();
        pick(car, photoFile("car_back", 0xff222222));
        car.findViewById(R.id.submit_button).performClick();
        assertTrue(waitDialog("上传成功，请等待审核"));
        // Car verification is then also status 1 on the server.
        assertEquals(1, serverGrading().get("carVerifyStatus").getAsInt());
    }

    private static String status(Activity a, int rowId) {
        // Each row holds its status in its own txt_status view.
        return ((TextView) a.findViewById(rowId).findViewById(R.id.txt_status)).getText().toString();
    }

    @Test
    public void idNumberRule() {
        // Eighteen digits are accepted.
        assertTrue(MemberPermissions.isValidIdCard("110105199005011234"));
        // A lowercase x is accepted as the last character.
        assertTrue(MemberPermissions.isValidIdCard("11010519900501123x"));
        // A 15-character number is accepted.
        assertTrue(MemberPermissions.isValidIdCard("110105900501123"));
        // Month 13 is refused.
        assertFalse(MemberPermissions.isValidIdCard("110105199013011234"));
        // A number starting with 0 is refused.
        assertFalse(MemberPermissions.isValidIdCard("010105199005011234"));
        // A 17-character string with day 32 is refused.
        assertFalse(MemberPermissions.isValidIdCard("11010519900532123"));
        // Nineteen characters are refused.
        assertFalse(MemberPermissions.isValidIdCard("1101051990050112345"));
    }

    @Test
    public void gradingRefreshUpdatesGates() throws Exception {
        // The session says the review is pending while the server marks identity type 0 as status
        // 3.
        UserSession.getMember().idVerifyStatus = 1;
        JsonObject review = new JsonObject();
        review.addProperty("memberId", id);
        review.addProperty("type", 0);
        review.addProperty("status", 3);
        post("review_verification", null, review);
        // The gate still reads the session value, so the code stays 1 until a refresh.
        assertEquals(1, MemberPermissions.getIdVerifyCode());
        // Real time passes beyond the tab tap guard noted in setUp, so the next tap counts.
        Thread.sleep(950);
        home.findViewById(R.id.gif).performClick();
        // After the tab tap, the session picks up the server status 3, and the gate code moves to
        // 2.
        assertTrue(waitFor(() -> UserSession.getMember().idVerifyStatus == 3, 10000));
        assertEquals(2, MemberPermissions.getIdVerifyCode());
    }
}
