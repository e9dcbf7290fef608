package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeUser;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import unnamed.ChatFragment;
import unnamed.GotyeManager;
import unnamed.PrefsCache;
import unnamed.SaveImageMenuListener;

/** Jobs of area G: message center and chat, delivered through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    static final String A = "13800000031", B = "13800000032";
    int a, b;

    @Before
    public void setUp() throws Exception {
        startBackend();
        a = createMember(A, "abc12345", "阿明", "M");
        b = createMember(B, "abc12345", "小芳", "F");
    }

    /** Logs the current member out as Settings does, then logs in through the app. */
    static Activity switchTo(String mobile) throws Exception {
        if (unnamed.UserSession.getUser() != null) {
            ((Application) RuntimeEnvironment.getApplication()).logout();
            advance(0);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // the login screen the old home opens on logout: the test starts its own
            }
        }
        return loginThroughApp(mobile, "abc12345");
    }

    /** The chat screen as PersonDetailFragment.startChat opens it. */
    static Activity openChat(Activity from, String account, String nick) throws Exception {
        Intent intent = new Intent(from, GotyeMessageListActivity.class);
        intent.putExtra("GOTYE TARGET NAME", account);
        intent.putExtra("GOTYE NICK NAME", nick);
        Activity chat = start(intent).get();
        waitFor(() -> false, 2000); // lets the screen's IM login and account look-up answer first, as a user would
        return chat;
    }

    static void send(Activity chat, String text) throws Exception {
        // A message sent before the IM login has answered fails, as it would on a device.
        assertTrue(waitFor(() -> GotyeManager.getInstance() != null && GotyeManager.getInstance().loggedIn, 10000));
        ((TextView) chat.findViewById(R.id.chat_edit_text)).setText(text);
        chat.findViewById(R.id.send_xc).performClick();
    }

    static boolean shows(Activity activity, String text) {
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.container);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            for (int id : new int[] {R.id.text_message_receive_content, R.id.text_message_send_content}) {
                if (text.equals(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString().trim())) return true;
            }
        }
        return false;
    }

    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Home tab 4 of the member now logged in. */
    static HomeActivity messageCenter(String mobile) throws Exception {
        HomeActivity home = (HomeActivity) switchTo(mobile);
        Thread.sleep(1000); // HomeActivity ignores a tab switch within 900 ms of the last one
        home.findViewById(R.id.messages).performClick();
        return home;
    }

    /** Waits while the clock runs on, so the IM stand-in's 2 s poll fetches what was sent meanwhile. */
    static boolean arrives(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return waitFor(() -> {
            advance(200);
            return condition.call();
        }, 30000);
    }

    /** A message stored by the IM server itself, as the backend does for its system accounts. */
    private static void imSend(String from, int to, String text, JsonObject extra) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("from", from);
        body.addProperty("to", String.valueOf(to));
        body.addProperty("type", "text");
        body.addProperty("text", text);
        body.addProperty("extra", extra == null ? "" : Base64.getEncoder().encodeToString(extra.toString().getBytes("UTF-8")));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.BackendServer.baseUrl() + "im/send").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
    }

    // Offline delivery on login, unread counts, mark read, clear, through GotyeManager.
    @Test
    public void managerDeliversOnLoginCountsAndClears() throws Exception {
        switchTo(A);
        GotyeManager sender = GotyeManager.getInstance();
        sender.sendTextMessage("第一条", String.valueOf(a), String.valueOf(b), 0, 0, null, null);
        sender.sendTextMessage("第二条", String.valueOf(a), String.valueOf(b), 0, 0, null, null);
        GotyeUser peerB = new GotyeUser(String.valueOf(b));
        assertTrue(arrives(() -> sender.getApi().getLastMessage(peerB).getId() > 0));
        assertEquals(0, sender.getApi().getTotalUnreadMessageCount());

        switchTo(B);
        GotyeAPI api = GotyeManager.getInstance().getApi();
        GotyeUser peerA = new GotyeUser(String.valueOf(a));
        assertTrue(arrives(() -> api.getTotalUnreadMessageCount() == 2));
        assertEquals("第二条", api.getLastMessage(peerA).getText());
        GotyeManager.getInstance().markAsRead(api.getLastMessage(peerA));
        assertEquals(1, api.getUnreadMessageCount(peerA));
        advance(5000);
        assertEquals(2, api.getMessageList(peerA, true).size()); // each message is delivered once
        api.deleteSession(peerA, true);
        assertNull(api.getSessionList());
        assertEquals(0, api.getTotalUnreadMessageCount());
    }

    // G1 rules: no sessions shows the empty text; deleting a session from its row menu empties the list again.
    @Test
    public void messageCenterShowsEmptyTextAndClearsSessions() throws Exception {
        HomeActivity home = messageCenter(B);
        assertTrue(arrives(() -> home.findViewById(R.id.tv_empty) != null
                && home.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE));
        imSend(String.valueOf(a), b, "在吗？", null);
        assertTrue(arrives(() -> "阿明".equals(text(home, R.id.session_name))));
        assertEquals(View.GONE, home.findViewById(R.id.tv_empty).getVisibility());
        ((ViewGroup) home.findViewById(R.id.sessionZone)).getChildAt(0).performLongClick();
        android.widget.ListView menu = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0); // menu_session_item: clear
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.sessionZone)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_empty).getVisibility());
    }

    // G3: reply reminders from 000001 open the notification list with the sender and text.
    @Test
    public void replyRemindersOpenNotificationList() throws Exception {
        JsonObject extra = new JsonObject();
        extra.addProperty("senderAccount", String.valueOf(a));
        imSend("000001", b, "阿明回复了你的评论", extra);
        HomeActivity home = messageCenter(B);
        assertTrue(arrives(() -> "回复提醒".equals(text(home, R.id.session_name))));
        ((ViewGroup) home.findViewById(R.id.sessionZone)).getChildAt(0).performClick();
        Intent intent = nextStarted(home);
        assertEquals(GotyeNotificationMessageActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = start(intent).get();
        assertTrue(arrives(() -> "阿明回复了你的评论".equals(text(list, R.id.session_message))));
        assertEquals("阿明", text(list, R.id.session_name));
        assertEquals(0, GotyeManager.getInstance().getApi().getTotalUnreadMessageCount());
    }

    // G4: the matchmaker page's menu opens the chat with 000000, and the message reaches the server.
    @Test
    public void contactMatchmakerOpensServiceChat() throws Exception {
        Activity square = switchTo(A);
        Activity page = start(new Intent(square, ContactHongNiangActivity.class)).get();
        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_send_message));
        Intent intent = nextStarted(page);
        assertEquals("000000", intent.getStringExtra("GOTYE TARGET NAME"));
        Activity chat = start(intent).get();
        assertTrue(arrives(() -> chat.findViewById(R.id.send_xc) != null));
        send(chat, "请帮我介绍对象");
        assertTrue(arrives(() -> shows(chat, "请帮我介绍对象")
                && GotyeManager.getInstance().getApi().getLastMessage(new GotyeUser("000000")).getId() > 0));
    }

    // G5: a message while not in the message center raises a status-bar notification that opens the chat, and vibrates per the pref.
    @Test
    public void incomingMessageNotifiesAndVibratesPerPref() throws Exception {
        switchTo(B);
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        imSend(String.valueOf(a), b, "晚上好", null);
        assertTrue(arrives(() -> !shadowOf(nm).getAllNotifications().isEmpty()));
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(String.valueOf(a), open.getStringExtra("GOTYE TARGET NAME"));
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());

        PrefsCache.getPrefs(context).edit().putInt("key.message.reminder.vibrate" + b, 0).commit();
        vibrator.cancel();
        imSend(String.valueOf(a), b, "睡了吗", null);
        assertTrue(arrives(() -> GotyeManager.getInstance().getApi().getTotalUnreadMessageCount() == 2));
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    // G6: a private letter needs 5 characters; a longer one reaches the member through the IM server.
    @Test
    public void privateLetterNeedsFiveCharacters() throws Exception {
        Activity home = switchTo(A);
        Intent intent = new Intent(home, SendMessageActivity.class);
        intent.putExtra("member.id", b);
        intent.putExtra("gender", "F");
        Activity letter = start(intent).get();
        ((TextView) letter.findViewById(R.id.send_message)).setText(" 你好 ");
        letter.onOptionsItemSelected(new RoboMenuItem(R.id.send_mood));
        assertEquals("请输入至少5个字符！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((TextView) letter.findViewById(R.id.send_message)).setText("你好，想认识你");
        letter.onOptionsItemSelected(new RoboMenuItem(R.id.send_mood));
        assertTrue(arrives(() -> "发送成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));

        switchTo(B);
        GotyeAPI api = GotyeManager.getInstance().getApi();
        assertTrue(arrives(() -> api.getUnreadMessageCount(new GotyeUser(String.valueOf(a))) == 1));
        assertEquals("你好，想认识你", api.getLastMessage(new GotyeUser(String.valueOf(a))).getText());
    }

    // G7: a profile visit reaches B as 000007; its row opens the visitor list with the visitor.
    @Test
    public void visitorsRowOpensVisitorList() throws Exception {
        Activity home = switchTo(A);
        Intent profile = new Intent(home, MemberInfoActivity.class);
        profile.putExtra("member.id", b);
        start(profile);
        HomeActivity center = messageCenter(B);
        assertTrue(arrives(() -> "最近来访".equals(text(center, R.id.session_name))));
        ((ViewGroup) center.findViewById(R.id.sessionZone)).getChildAt(0).performClick();
        Intent intent = nextStarted(center);
        assertEquals(4, intent.getIntExtra("members.list", 0));
        Activity visitors = start(intent).get();
        ListFragment list = (ListFragment) visitors.getFragmentManager().findFragmentById(R.id.content);
        assertTrue(arrives(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == 1));
    }

    // G2: holding the voice button 3 s sends a 3 s voice message; the other member's chat shows it as a voice row.
    @Test
    public void heldVoiceButtonSendsVoiceMessage() throws Exception {
        Activity chat = openChat(switchTo(A), String.valueOf(b), "小芳");
        assertTrue(waitFor(() -> GotyeManager.getInstance() != null && GotyeManager.getInstance().loggedIn, 10000));
        chat.findViewById(R.id.voiceImg).performClick();
        View talk = chat.findViewById(R.id.voice_panel);
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        advance(3000);
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 3000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(arrives(() -> shows(chat, "3'")));

        HomeActivity home = messageCenter(B);
        assertTrue(arrives(() -> "语音消息".equals(text(home, R.id.session_message))));
        ((ViewGroup) home.findViewById(R.id.sessionZone)).getChildAt(0).performClick();
        Activity heard = start(nextStarted(home)).get();
        assertTrue(arrives(() -> shows(heard, "3'")));
        assertEquals(3000, GotyeManager.getInstance().getApi().getLastMessage(new GotyeUser(String.valueOf(a))).getMedia().getDuration());
        // A tap on the voice row plays it (its icon animates) and its unread mark goes.
        View row = ((ViewGroup) heard.findViewById(R.id.container)).getChildAt(0);
        TextView voice = (TextView) row.findViewById(R.id.text_message_receive_content);
        voice.performClick();
        assertTrue(((android.graphics.drawable.AnimationDrawable) voice.getCompoundDrawables()[0]).isRunning());
        assertEquals(View.GONE, row.findViewById(R.id.chat_row_new).getVisibility());
    }

    // After a finger on the field, 表情 opens the face panel and 表情 again closes it.
    @Test
    public void emojiButtonClosesPanelAfterFieldTouched() throws Exception {
        Activity chat = openChat(switchTo(A), String.valueOf(b), "小芳");
        View field = chat.findViewById(R.id.chat_edit_text);
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        chat.findViewById(R.id.chat_emoji_xc).performClick();
        assertTrue(chat.findViewById(R.id.emoji_panel_layout).isShown());
        chat.findViewById(R.id.chat_emoji_xc).performClick();
        advance(300);
        assertFalse(chat.findViewById(R.id.emoji_panel_layout).isShown());
    }

    // The face panel's delete key takes a ']' with no '[' before it as one character, at the end and mid-text.
    @Test
    public void faceDeleteKeyRemovesLoneClosingBracket() throws Exception {
        Activity chat = openChat(switchTo(A), String.valueOf(b), "小芳");
        View field = chat.findViewById(R.id.chat_edit_text);
        field.requestFocus();
        field.dispatchKeyEvent(new android.view.KeyEvent(0, "ab]", 0, 0));
        chat.findViewById(R.id.chat_emoji_xc).performClick();
        ViewGroup pages = (ViewGroup) chat.findViewById(R.id.emojiPager);
        assertTrue(waitFor(() -> pages.getChildCount() > 0, 5000));
        android.widget.GridView faces = (android.widget.GridView) pages.getChildAt(0).findViewById(R.id.gridView);
        View delete = faces.getAdapter().getView(faces.getAdapter().getCount() - 1, null, faces);
        delete.performClick();
        assertEquals("ab", text(chat, R.id.chat_edit_text));
        field.dispatchKeyEvent(new android.view.KeyEvent(0, "]cd", 0, 0));
        ((android.widget.EditText) field).setSelection(3); // the cursor put back after the ']', as a tap there would
        delete.performClick();
        assertEquals("abcd", text(chat, R.id.chat_edit_text));
    }

    // G8: an image sent in the chat opens full screen and is saved to the image folder.
    @Test
    public void chatImageOpensFullScreenAndSaves() throws Exception {
        Activity chat = openChat(switchTo(A), String.valueOf(b), "小芳");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.chat_more_xc).performClick();
        chat.findViewById(R.id.extra_image).performClick(); // the extras panel's 图片 entry opens the gallery (no camera here)
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(arrives(() -> {
            View image = chat.findViewById(R.id.image_message_send_content);
            return image != null && image.getVisibility() == View.VISIBLE && image.hasOnClickListeners();
        }));
        chat.findViewById(R.id.image_message_send_content).performClick();
        Intent intent = nextStarted(chat);
        assertEquals(ShowBigImage.class.getName(), intent.getComponent().getClassName());
        ShowBigImage big = (ShowBigImage) start(intent).get();
        new SaveImageMenuListener(big, (Uri) intent.getParcelableExtra("uri")).onMenuItemClick(new RoboMenuItem(R.id.miab_save_image));
        String toast = ShadowToast.getTextOfLatestToast();
        String prefix = big.getString(R.string.image_saved_dir);
        assertTrue(toast, toast.startsWith(prefix) && new File(toast.substring(prefix.length())).isFile());
    }
}
