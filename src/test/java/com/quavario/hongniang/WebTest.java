/*
 * Exercises the square tab and the screens it leads to by driving the real activities under
 * Robolectric against a local backend. The screens covered are the grids, member lists, shake,
 * magazines, topics, web pages with their link routing and script bridge, URL checking, help
 * pages, map and location search, and a tabbed pager. setUp starts the backend and creates a male
 * and a female member, and keeps the first one's id in me for grants and bridge checks. Most tests
 * log in through the app, reach a tab with tab, then follow each step by reading the intent
 * nextStarted reports and starting it with start. Asynchronous loads are awaited with waitFor, or
 * with until when the looper clock must also move; the shake tests feed accelerometer samples
 * through the sensor shadow.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavario.hongniang.model.LocalCache;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.MomentAttachment;
import com.quavario.hongniang.model.Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;

import unnamed.DateUtils2;
import unnamed.LocalCacheManager;
import unnamed.SquareFragment;

/** Jobs K1-K10 (square, shake, magazines, topics, web pages, maps) from the app's start, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * Id of the member who logs in; tests grant rights to it and compare it with the ids that
     * links and the script bridge report.
     */
    private int me;

    @Before
    public void setUp() throws Exception {
        startBackend();
        // The second member is female, so the male viewer's other-gender list has someone to show.
        me = createMember("13800000401", "abc12345", "小明", "M");
        createMember("13800000402", "abc12345", "小丽", "F");
    }

    /** Logs in and switches to a home tab the way the user taps it. */
    private static android.app.Fragment tab(int tabId, Class<?> type) throws Exception {
        // Every tab-based test logs in as the first member, so the backend must already hold that
        // account.
        HomeActivity home = (HomeActivity) loginThroughApp("13800000401", "abc12345");
        // The tab is clicked again on each poll until the current fragment is of the wanted type
        // and has a view, so callers can look up views in it straight away; the assertion fails
        // after 5 s.
        assertTrue(waitFor(() -> {
            home.findViewById(tabId).performClick();
            return type.isInstance(home.currentFragment) && home.currentFragment.getView() != null;
        }, 5000));
        return home.currentFragment;
    }

    private static SquareFragment square() throws Exception {
        // The square sits under the participation tab.
        return (SquareFragment) tab(R.id.participation, SquareFragment.class);
    }

    /** Taps a grid entry of the square and returns the intent it starts. */
    private static Intent tapGrid(SquareFragment square, int gridId, int position) {
        ((AdapterView<?>) square.getView().findViewById(gridId)).performItemClick(null, position, position);
        // Null when the tapped cell starts nothing, which the filler-cell and shake-permission
        // checks rely on.
        return nextStarted(square.getActivity());
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Like waitFor, but the main looper's clock moves on too (animations, delayed tasks). */
    private static boolean until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return waitFor(() -> {
            // Each poll moves the clock 50 ms before checking, so an 8 s wait also lets queued
            // animations and delayed tasks run.
            advance(50);
            return condition.call();
        }, 8000);
    }

    private static ListAdapter listOf(Activity a, int containerId) throws Exception {
        // The fragment is looked up by container id on every poll, so one attached after the
        // activity starts is still found.
        waitFor(() -> ((ListFragment) a.getFragmentManager().findFragmentById(containerId)).getListAdapter() != null
                && !((ListFragment) a.getFragmentManager().findFragmentById(containerId)).getListAdapter().isEmpty(), 8000);
        return ((ListFragment) a.getFragmentManager().findFragmentById(containerId)).getListAdapter();
    }

    @Test
    public void k1SquareShowsBothGridsWithServerAdsAndOpensTheirScreens() throws Exception {
        SquareFragment square = square();
        AdapterView<?> header = (AdapterView<?>) square.getView().findViewById(R.id.square_gridview_header);
        AdapterView<?> bottom = (AdapterView<?>) square.getView().findViewById(R.id.square_gridview);
        assertEquals(6, header.getAdapter().getCount());   // 3 entries + 1 ad, filled to the row
        assertEquals(9, bottom.getAdapter().getCount());   // 6 entries + 1 ad
        // Header positions 0 to 2 are entries and position 3 is the ad, which opens the detail of
        // topic 1 through the topic.id extra.
        assertEquals(PhotoWallActivity.class.getName(), target(tapGrid(square, R.id.square_gridview_header, 1)));
        assertEquals(RechargeVipActivity.class.getName(), target(tapGrid(square, R.id.square_gridview_header, 2)));
        Intent topic = tapGrid(square, R.id.square_gridview_header, 3);
        assertEquals(TopicDetailActivity.class.getName(), target(topic));
        assertEquals(1, topic.getIntExtra("topic.id", 0));
        // Bottom positions 0 to 5 are entries, 6 is the ad, and 7 and 8 are the fillers.
        assertEquals(ContactHongNiangActivity.class.getName(), target(tapGrid(square, R.id.square_gridview, 0)));
        assertEquals(TopicsActivity.class.getName(), target(tapGrid(square, R.id.square_gridview, 3)));
        assertEquals(VPShoppingMallActivity.class.getName(), target(tapGrid(square, R.id.square_gridview, 4)));
        assertEquals(MomentCategoryListActivity.class.getName(), target(tapGrid(square, R.id.square_gridview, 5)));
        // The bottom ad opens WebviewActivity on the backend's page_square_ad under the title
        // given for it.
        WebviewActivity ad = (WebviewActivity) start(tapGrid(square, R.id.square_gridview, 6)).get();
        assertEquals("红娘活动", ad.getTitle().toString());
        assertEquals(BackendServer.baseUrl() + "page_square_ad", shadowOf(ad.webView).getLastLoadedUrl());
        tapGrid(square, R.id.square_gridview, 8);   // filler cell past the last entry
        assertNull(nextStarted(square.getActivity()));
    }

    @Test
    public void squareScrollsToMomentsAndMallWhichAFingerOpens() throws Exception {
        SquareFragment square = square();
        View window = square.getActivity().getWindow().getDecorView();
        ViewGroup bottom = (ViewGroup) square.getView().findViewById(R.id.square_gridview);
        // Receives cell positions in window coordinates; after the loop it still holds cell 5's
        // position for the tap.
        int[] at = new int[2];
        // The drag goes from y 400 to 120 in 20 px steps at x 160 and is timed 0 to 280 ms, with
        // the lift at y 100 and 400 ms.
        for (int y = 400; y > 100; y -= 20)   // a finger drags the page up
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 400 - y, y == 400 ? android.view.MotionEvent.ACTION_DOWN
                    : android.view.MotionEvent.ACTION_MOVE, 160, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 400, android.view.MotionEvent.ACTION_UP, 160, 100, 0));
        // One second of clock lets the scroll settle before the positions are read.
        advance(1000);
        for (int position : new int[] {4, 5}) {   // 红娘商城, 动态
            View cell = bottom.getChildAt(position);
            cell.getLocationInWindow(at);
            // A cell counts as reachable only when both its top and its bottom lie inside the
            // window's height; a failure prints the top and the height.
            assertTrue(at[1] + " " + cell.getHeight(), at[1] >= 0 && at[1] + cell.getHeight() <= window.getHeight());
        }
        // The tap lands at the horizontal middle of cell 5 and 10 px below its top.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + bottom.getChildAt(5).getWidth() / 2f, at[1] + 10, 0));
        advance(500);
        assertEquals(MomentCategoryListActivity.class.getName(), target(nextStarted(square.getActivity())));
    }

    @Test
    public void k9SingleGirlsListShowsMembersOfTheOtherGender() throws Exception {
        // Header cell 0 opens a member list whose members.list extra is 6.
        Activity list = start(tapGrid(square(), R.id.square_gridview_header, 0)).get();
        assertEquals(6, list.getIntent().getIntExtra("members.list", 0));
        ListAdapter adapter = listOf(list, R.id.content);
        boolean found = false;
        // Rows that are not MemberSummary are skipped; every member row must be female, and at
        // least one must be the second member from setUp.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MemberSummary) {
                assertEquals("F", ((MemberSummary) item).gender);
                found |= "小丽".equals(((MemberSummary) item).nickName);
            }
        }
        assertTrue(found);
    }

    /** One accelerometer sample as the device sends it, 80 ms after the last one. */
    private static void feedAccelerometer(float x) throws Exception {
        // Both the real clock and the looper clock move 80 ms, so the gap since the last sample is
        // 80 ms whichever clock the listener reads.
        Thread.sleep(80);
        advance(80);
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The sample sets only the x axis and goes to every listener registered for the sensor.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, 0, 0}).build());
    }

    @Test
    public void k2ShakeFindsAMemberAndOpensTheProfile() throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added to the sensor shadow so that getDefaultSensor returns one for
        // the shake screen.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));   // the shake sounds
        // Granting avatarVerifyStatus 3 lets this member use shake; without it the grid tap only
        // shows a dialog, as the last test checks.
        BackendServer.grant(me, "{\"avatarVerifyStatus\": 3}");
        Activity shake = start(tapGrid(square(), R.id.square_gridview, 2)).get();
        assertEquals(LuckyShakeActivity.class, shake.getClass());
        // A jump from 0 to 100 on x, 80 ms apart, counts as a shake.
        feedAccelerometer(0);
        feedAccelerometer(100);
        View result = shake.findViewById(R.id.shake_result);
        // until moves the clock, so the shake's sound and animation can run before the result
        // shows.
        assertTrue(until(() -> result.getVisibility() == View.VISIBLE));
        result.performClick();
        Intent profile = nextStarted(shake);
        assertEquals(MemberInfoActivity.class.getName(), profile.getComponent().getClassName());
    }

    /** True when a visible text view under root (itself visible) holds the text. */
    private static boolean shows(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops there; contains lets the text
        // be part of a longer label.
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        advance(10);   // the dialog hands the click over through its handler
    }

    private static String loadedUrl(WebviewActivity page) {
        // Null while the page has no web view, so polls can call it before the page exists.
        return page.webView == null ? null : shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void k3MagazineListOpensTheIssuePageAndItsMember() throws Exception {
        // A third member, female and granted magazineId 1, makes the issue list hold exactly one
        // row.
        int star = createMember("13800000403", "abc12345", "明星", "F");
        BackendServer.grant(star, "{\"magazineId\": 1}");
        Activity list = start(tapGrid(square(), R.id.square_gridview, 1)).get();
        // The list fragment's root view is the ListView itself.
        ListView rows = (ListView) list.getFragmentManager().findFragmentById(R.id.main_fragment_container).getView();
        assertTrue(waitFor(() -> rows.getAdapter().getCount() == 1, 8000));
        assertTrue(shows(rows.getAdapter().getView(0, null, rows), "明星会员 第一期"));
        rows.performItemClick(null, 0, 0);
        MagazineActivity page = (MagazineActivity) start(nextStarted(list)).get();
        assertEquals(BackendServer.baseUrl() + "page_magazine_1", loadedUrl(page));
        // The menu item with id register_youzan_user leads on to a members list of kind 8.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.register_youzan_user));
        Intent members = nextStarted(page);
        assertEquals(8, members.getIntExtra("members.list", 0));
        Activity one = start(members).get();   // a single member opens straight away
        // The wait accepts either a started profile or a finishing list, and the next line
        // requires the finish.
        assertTrue(waitFor(() -> nextStarted(one) != null || one.isFinishing(), 8000));
        assertTrue(one.isFinishing());
    }

    @Test
    public void k4TopicOpensItsPageTakesACommentAndListsIt() throws Exception {
        // Bottom cell 3 opens the topics list.
        Activity topics = start(tapGrid(square(), R.id.square_gridview, 3)).get();
        ListAdapter adapter = listOf(topics, R.id.main_fragment_container);
        assertEquals(View.GONE, topics.findViewById(R.id.footer_text).getVisibility()); // its last page shows no loading footer
        int row = 0;
        while (((Topic) adapter.getItem(row)).topicId != 1) row++;
        // A FrameLayout parent gives the row real layout params to inflate against.
        View item = adapter.getView(row, null, new FrameLayout(topics));
        assertTrue(shows(item, "第一次约会去哪里？"));
        // The topic's image opens the detail.
        item.findViewById(R.id.topic_image).performClick();
        TopicDetailActivity detail = (TopicDetailActivity) start(nextStarted(topics)).get();
        // The detail loads its page after start, so the wait polls for the page_topic_1 URL.
        assertTrue(waitFor(() -> (BackendServer.baseUrl() + "page_topic_1").equals(loadedUrl(detail)), 8000));
        // A topic with no replies yet shows a zero count.
        assertEquals("0个跟帖", ((TextView) detail.findViewById(R.id.topic_rating_count)).getText().toString());
        // The comment field is shown by the toggle before text is typed into it.
        detail.findViewById(R.id.topic_toggle_input).performClick();
        ((TextView) detail.findViewById(R.id.topic_detail_input_text)).setText("去公园走走");
        detail.findViewById(R.id.topic_detail_send_comment).performClick();
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = nextStarted(detail)) != null, 8000));
        Activity comments = start(next[0]).get();
        assertEquals(TopicCommentListActivity.class, comments.getClass());
        assertTrue(waitFor(() -> shows(comments.getWindow().getDecorView(), "去公园走走"), 8000));
        tap(comments.findViewById(R.id.enterCustomInput)); // 我要跟帖, the field, typed keys and 发送
        tap(comments.findViewById(R.id.commentInput));
        // This KeyEvent constructor makes one ACTION_MULTIPLE event that carries the whole string,
        // so the focused field receives all of it at once.
        comments.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(0, "再去看电影", 0, 0));
        tap(comments.findViewById(R.id.sendReplyBtn));
        assertTrue(waitFor(() -> shows(comments.getWindow().getDecorView(), "再去看电影"), 8000));
        assertEquals("", ((TextView) comments.findViewById(R.id.commentInput)).getText().toString()); // the reply field starts empty again
    }

    /** A finger down and up on the middle of the view, through its window. */
    private static void tap(View v) {
        // The centre is taken in window coordinates and the events go to the root view, so they
        // pass through every parent's touch handling as a finger's would.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        // 300 ms of clock lets the click and focus callbacks posted to the looper run.
        advance(300);
    }

    /** The HTML the backend serves at the url, as the web view would load it. */
    private static String served(String url) throws Exception {
        // The page is fetched over HTTP and read as UTF-8 so the Chinese text checks compare
        // correctly.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only the start of the input, so next returns the whole body
            // as one token; an empty body throws NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void k5WebPageRoutesItsLinksAndAnswersTheBridge() throws Exception {
        WebviewActivity page = (WebviewActivity) start(tapGrid(square(), R.id.square_gridview, 6)).get();
        String url = BackendServer.baseUrl() + "page_square_ad";
        // The loaded URL is fetched directly because the shadow web view renders nothing.
        assertTrue(served(loadedUrl(page)).contains("<html>"));
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // onPageFinished is called by hand because the shadow never calls it, and the page must
        // then hide its progress overlay.
        client.onPageFinished(page.webView, url);
        assertEquals(View.GONE, page.findViewById(R.id.progress_overlay).getVisibility());
        // links of the page, as the web view hands them over
        assertTrue(client.shouldOverrideUrlLoading(page.webView, url + "?actionName=TopicWebViewActivity&attachId=2"));
        assertEquals(2, nextStarted(page).getIntExtra("topic.id", 0));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, url + "?actionName=MemberInfoActivity&attachId=" + me));
        assertEquals(me, nextStarted(page).getIntExtra("member.id", 0));
        // With attachCommand 0 the link opens a new WebviewActivity, with 1 it goes to an outside
        // browser through ACTION_VIEW, and 2 with HNTopupTierList opens recharge.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, url + "?actionName=WebViewActivity&attachCommand=0"));
        assertEquals(WebviewActivity.class.getName(), target(nextStarted(page)));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, url + "?actionName=WebViewActivity&attachCommand=1"));
        assertEquals(Intent.ACTION_VIEW, nextStarted(page).getAction());   // the outside browser
        assertTrue(client.shouldOverrideUrlLoading(page.webView, url + "?actionName=HNTopupTierList&attachCommand=2"));
        assertEquals(RechargeVipActivity.class.getName(), target(nextStarted(page)));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, url + "?actionName=HNMomentCategory&attachId=1"));
        Activity category = start(nextStarted(page)).get();   // a category list opened by id alone
        shadowOf(category).clickMenuItem(R.id.add_moment_category);   // 发动态
        Intent compose = nextStarted(category);
        assertEquals(ReleaseMomentActivity.class.getName(), target(compose));
        assertEquals(1, compose.getIntExtra("CATEGORY_ID", 0));
        // A member id of 0 and a URL with no actionName are not taken over, so the web view loads
        // them itself and nothing starts.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, url + "?actionName=MemberInfoActivity&attachId=0"));
        assertFalse(client.shouldOverrideUrlLoading(page.webView, url + "?page=2"));
        assertNull(nextStarted(page));
        // the page's script calls
        JsonObject info = JsonParser.parseString(page.jsHandler.getMemberBasicInfo()).getAsJsonObject();
        // The bridge returns the logged-in member as JSON with a memberId field.
        assertEquals(me, info.get("memberId").getAsInt());
        // The title, link and description that the script sets are what the share action attaches
        // later.
        page.jsHandler.porcessTitle("红娘活动页");
        page.jsHandler.setHtmllink(url + "?from=share");
        page.jsHandler.setDesc("周末活动");
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_share));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(sheet).getItems();
        // The share-to-moment item is found by its label, not by position.
        int moment = java.util.Arrays.asList(items).indexOf(page.getString(R.string.share2moment));
        shadowOf(sheet).clickOnItem(moment);
        // The attachment carries the title and link set by the script, not the page's loaded URL.
        MomentAttachment shared = nextStarted(page).getParcelableExtra("Attachment");
        assertEquals("红娘活动页", shared.attachTitle);
        assertEquals(url + "?from=share", shared.attachLink);
        // The script's close call finishes the activity.
        page.jsHandler.closeWebView();
        assertTrue(page.isFinishing());
    }

    @Test
    public void k6UrlIsCheckedLoadedAndShared() throws Exception {
        // This local me is the profile fragment and hides the member-id field inside this test.
        android.app.Fragment me = tab(R.id.reservation, com.quavario.hongniang.fragment.UserInformationSummaryFragment.class);
        View seek = me.getView().findViewById(R.id.cl_seek);
        assertTrue(waitFor(seek::hasOnClickListeners, 8000));   // wired once the profile is in
        seek.performClick();
        Activity search = start(nextStarted(me.getActivity())).get();
        search.findViewById(R.id.btn_grading).performClick();
        OpenURLActivity open = (OpenURLActivity) start(nextStarted(search)).get();
        advance(100);   // the toolbar builds its menu on the next frame
        String url = BackendServer.baseUrl().replace("localhost", "127.0.0.1") + "open_url";
        ((TextView) open.findViewById(R.id.url_input_text_view)).setText(url);
        // Submitting loads the typed URL in the page's web view, and a dialog then reports the
        // check.
        open.onOptionsItemSelected(new RoboMenuItem(R.id.menu_submit));
        assertEquals(url, loadedUrl(open));
        AlertDialog checked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网址校验成功", shadowOf(checked).getTitle().toString());
        // Confirming starts a WebviewActivity with the URL and ToShareSocial set, and closes this
        // screen.
        confirm(checked);
        Intent share = nextStarted(open);
        assertEquals(WebviewActivity.class.getName(), target(share));
        assertEquals(url, share.getStringExtra("url"));
        assertTrue(share.getBooleanExtra("ToShareSocial", false));
        assertTrue(open.isFinishing());
    }

    /** Key flag 2 (a moment's link): only a well-formed address passes, then the page's values go back. */
    @Test
    public void urlCheckRejectsEmptyAndMalformedAddressesAndReturnsTheLink() throws Exception {
        loginThroughApp("13800000401", "abc12345");
        // The screen is opened directly with an empty url extra.
        OpenURLActivity open = (OpenURLActivity) start(new Intent(RuntimeEnvironment.getApplication(), OpenURLActivity.class)
                .putExtra("key flag", 2).putExtra("url", "")).get();
        advance(100);
        TextView input = (TextView) open.findViewById(R.id.url_input_text_view);
        // Blank input gets one title; a missing scheme, a localhost host and an ftp scheme all get
        // the malformed title.
        for (String bad : new String[] {"  ", "www.example.com", "http://localhost/page", "ftp://a.b/c"}) {
            input.setText(bad);
            open.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
            String title = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
            assertEquals(bad, bad.trim().isEmpty() ? "不能为空" : "不合法", title);
            // Each check dialog is dismissed before the next input is tried.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        String url = BackendServer.baseUrl().replace("localhost", "127.0.0.1") + "open_url";
        input.setText(url);
        open.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        // The page's title is set by the script between the check and the confirm.
        open.jsHandler.porcessTitle("网页标题");
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        // The checked URL goes back to the caller with RESULT_OK, and the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(open).getResultCode());
        assertEquals(url, shadowOf(open).getResultIntent().getStringExtra("url"));
        assertTrue(open.isFinishing());
    }

    @Test
    public void k7HelpAndAgreementPagesAreServedAndShown() throws Exception {
        Activity login = openLoginThroughApp();
        // The agreement is reached from the login screen through registration, before logging in.
        login.findViewById(R.id.btn_login).performClick();
        Activity register = start(nextStarted(login)).get();
        register.findViewById(R.id.register_agreement).performClick();
        WebviewActivity agreement = (WebviewActivity) start(nextStarted(register)).get();
        assertEquals("用户协议", agreement.getTitle().toString());
        // The served agreement page must contain the agreement's heading.
        assertTrue(served(loadedUrl(agreement)).contains("用户使用协议"));

        // tab logs in through the app again for the second half of the test.
        android.app.Fragment me = tab(R.id.reservation, com.quavario.hongniang.fragment.UserInformationSummaryFragment.class);
        View advise = me.getView().findViewById(R.id.rl_advise);
        assertTrue(waitFor(advise::hasOnClickListeners, 8000));
        advise.performClick();
        Activity identify = start(nextStarted(me.getActivity())).get();
        identify.onOptionsItemSelected(new RoboMenuItem(R.id.identify_upload_help));
        WebviewActivity help = (WebviewActivity) start(nextStarted(identify)).get();
        assertTrue(served(loadedUrl(help)).contains("认证帮助"));
        // Each help link kept in string resources must serve a full HTML document.
        int[] pages = {R.string.url_event_help, R.string.action_about_qa_url, R.string.gift_help_url, R.string.spend_help_url,
                R.string.url_refund_event_tickets_description, R.string.link_guide_dating_deposit};
        for (int page : pages) assertTrue(served(help.getString(page)).startsWith("<!DOCTYPE html>"));
    }

    @Test
    public void k8MapShowsThePlaceAndLocationSearchPicksOne() throws Exception {
        WebviewActivity page = (WebviewActivity) start(tapGrid(square(), R.id.square_gridview, 6)).get();
        // showSystemMap takes longitude first and latitude second, while the map shows latitude
        // first, so its position text starts with 31.23.
        page.jsHandler.showSystemMap(121.4737f, 31.2304f, "人民广场", "上海市黄浦区人民大道");
        BDMapActivity map = (BDMapActivity) start(nextStarted(page)).get();
        assertTrue(((TextView) map.findViewById(R.id.bdmap_position)).getText().toString().startsWith("31.23"));
        // Tapping the marker reveals the address passed as the last argument.
        map.findViewById(R.id.bdmap_marker).performClick();
        assertTrue(shows(map.findViewById(R.id.bdmap_name), "上海市黄浦区人民大道"));

        // A GPS fix at the same point becomes the last known location, so the location search can
        // find nearby places for it.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        android.location.LocationManager lm = (android.location.LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // HNMomentCompose with attachId 1 opens the moment compose screen.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, loadedUrl(page) + "?actionName=HNMomentCompose&attachId=1"));
        Activity compose = start(nextStarted(page)).get();
        compose.findViewById(R.id.moment_compose_location).performClick();
        SearchLocationActivity search = (SearchLocationActivity) start(nextStarted(compose)).get();
        ListView places = (ListView) search.findViewById(R.id.location_result_list);
        assertTrue(until(() -> places.getAdapter() != null && places.getAdapter().getCount() > 1));   // nearby, by reverse geocode
        // The search field is reached through the action bar's custom view, and tapping this icon
        // opens it.
        View searchIcon = search.getSupportActionBar().getCustomView().findViewById(R.id.imageView7);
        searchIcon.performClick();
        View bar = search.getSupportActionBar().getCustomView();
        ((TextView) bar.findViewById(R.id.search_input)).setText("人民广场");
        // The view with id title starts the search for the typed name.
        bar.findViewById(R.id.title).performClick();
        assertTrue(until(() -> places.getAdapter().getCount() > 0 && shows(places.getAdapter().getView(0, null, places), "人民广场")));
        places.getAdapter().getView(0, null, places).performClick();
        // Picking a row returns result code 10001 with the place's NAME and a GPS string.
        assertEquals(10001, shadowOf(search).getResultCode());
        assertEquals("人民广场", shadowOf(search).getResultIntent().getStringExtra("NAME"));
        assertNotNull(shadowOf(search).getResultIntent().getStringExtra("GPS"));
    }

    @Test
    public void k10PagerShowsItsThreeTabsAndSwitches() throws Exception {
        Activity pager = start(new Intent(RuntimeEnvironment.getApplication(), ViewPagerIndicatorActivity.class)).get();
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) pager.findViewById(R.id.pager);
        // There are three pages and page 1's title is ARTISTS; page 0 shows Recent at start.
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals("ARTISTS", vp.getAdapter().getPageTitle(1).toString());
        assertTrue(shows(vp, "Recent"));
        vp.setCurrentItem(2);
        // 500 ms of clock lets the switch to page 2 settle before its text is checked.
        advance(500);
        assertEquals(2, vp.getCurrentItem());
        assertTrue(shows(vp, "Albums"));
    }

    /** The shaker counts a sample only 70 ms after the last and fast enough; the day's limit stops shaking. */
    @Test
    public void shakeNeedsAFastMoveAndStopsAtTheDailyLimit() throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        BackendServer.grant(me, "{\"avatarVerifyStatus\": 3}");
        SquareFragment square = square();
        Activity shake = start(tapGrid(square, R.id.square_gridview, 2)).get();
        View button = shake.findViewById(R.id.shake_button);
        feedAccelerometer(0);
        feedAccelerometer(5);     // a slow tilt
        assertEquals(View.VISIBLE, button.getVisibility());
        // This strong sample is sent with no clock move, so it falls inside the gap that follows
        // the last sample.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {60, 0, 0}).build());
        assertEquals(View.VISIBLE, button.getVisibility());   // too soon after the last sample
        // A cache row for this member with value 10 and the current time marks the day's shakes as
        // used up.
        LocalCache used = new LocalCache();
        used.member_id = me;
        used.value = "10";
        used.create_time = DateUtils2.formatDate(new java.util.Date(), "yyyy-MM-dd'T'HH:mm:ss");
        LocalCacheManager.getInstance(shake).saveCache(used);
        Activity again = start(tapGrid(square, R.id.square_gridview, 2)).get();
        // On the next visit to the shake screen the no-permit view shows instead of shaking.
        assertEquals(View.VISIBLE, again.findViewById(R.id.shake_no_permit).getVisibility());
    }

    @Test
    public void shakeNeedsAVerifiedAvatar() throws Exception {
        SquareFragment square = square();
        // Without a verified avatar the tap starts nothing and shows a dialog titled with
        // hint_shake_not_enabled.
        assertNull(tapGrid(square, R.id.square_gridview, 2));
        assertEquals(square.getString(R.string.hint_shake_not_enabled),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
