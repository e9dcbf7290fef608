/*
 * Robolectric tests for member profiles and relations, run against a local backend on which three
 * members are created before each test. Most tests log in as the me member through the app and
 * reach a screen by chaining the static helpers: meTab, then searchScreen, openProfile and
 * lilyProfile. They then tap views or call fragment and activity handlers directly. Each test
 * checks the UI (shown dialogs, started intents, view text) and also the server state, read back
 * with postAs and post. The only state the tests share is the three member ids set in setUp and
 * the Ion default instance, whose requests tearDown cancels.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import com.google.gson.JsonElement;
import com.koushikdutta.ion.Ion;
import com.google.gson.JsonObject;
import unnamed.ComplaintFragment;
import unnamed.PersonDetailFragment;
import unnamed.PricePopup;
import unnamed.UserSession;

/** Jobs of area C: member profiles and relations, with several members on the server. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /**
     * Member ids returned by createMember, set anew before every test. The three members share one
     * password, which the login calls below reuse.
     */
    int me, lily, fang;

    @Before
    public void setUp() throws Exception {
        // The backend is started before any member is created, since createMember needs it to post
        // to.
        startBackend();
        // These static instance fields are cleared so that no test starts with an instance left
        // from an earlier test's activity.
        unnamed.HomeFragment.instance = null;
        unnamed.DatingTabsFragment.instance = null;
        lily = createMember("13800000002", "abc12345", "莉莉", "F");
        fang = createMember("13800000003", "abc12345", "小芳", "F");
        // The me member is created last; every test logs in with this phone number.
        me = createMember("13800000001", "abc12345", "大明", "M");
    }

    @After
    public void tearDown() {
        // Answers still on the way must not land in the next test's session.
        Ion.getDefault(RuntimeEnvironment.getApplication()).cancelAll();
    }

    /** Me tab → search screen. */
    static Activity searchScreen(Activity home) throws Exception {
        // meTab returns only once cl_seek exists and has a click listener, so the click below
        // reaches a bound view.
        meTab(home);
        home.findViewById(R.id.cl_seek).performClick();
        // The intent that home fired is started as a Robolectric activity, and get() returns that
        // activity.
        return start(nextStarted(home)).get();
    }

    static void meTab(Activity home) throws Exception {
        // Tab taps within 900 ms of the last switch, or while home refreshes, are ignored: tap until it switches.
        waitFor(() -> home.findViewById(R.id.reservation).performClick() && home.findViewById(R.id.cl_seek) != null
                && home.findViewById(R.id.cl_seek).hasOnClickListeners(), 8000);
    }

    /** Searches a nickname and opens the first result's profile. */
    static Activity openProfile(Activity home, String nick) throws Exception {
        Activity search = searchScreen(home);
        ((TextView) search.findViewById(R.id.text_search_member)).setText(nick);
        // Here btn_clear submits the search, so the nickname must be in the box before the tap.
        search.findViewById(R.id.btn_clear).performClick();
        Activity results = start(nextStarted(search)).get();
        ListView list = results.findViewById(R.id.memberList);
        // The loop waits until the adapter holds more than one item, because results arrive
        // asynchronously after the activity starts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1, 10000);
        // Robolectric does not lay out list rows by itself; populateItems creates them so that
        // getChildAt(0) exists.
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        return start(nextStarted(results)).get();
    }

    /**
     * Profile fields merged into a member with BackendServer.grant. The chat, photo-request and
     * paid last-online tests need them, while chatGatedUntilAvatarVerified runs without them to
     * see the refusal.
     */
    static final String ABLE = "{\"avatarVerifyStatus\":3,\"creditValue\":5,\"wealthValue\":100,"
            + "\"photoLinks\":[\"a.png\",\"b.png\"],\"photoThumbnailLinks\":[\"a.png\",\"b.png\"]}";

    /** Logs in as 大明 and opens 莉莉's profile once it is bound. */
    Activity lilyProfile() throws Exception {
        Activity profile = openProfile(loginThroughApp("13800000001", "abc12345"), "莉莉");
        // A click listener on personal_profile is taken as the sign that the profile data is
        // bound; tapping other buttons earlier could act on an empty profile.
        waitFor(() -> profile.findViewById(R.id.personal_profile) != null
                && profile.findViewById(R.id.personal_profile).hasOnClickListeners(), 10000);
        return profile;
    }

    /**
     * Looks through every dialog Robolectric recorded, not just the latest. That lets a test check
     * several dialogs at the end, as searchRefusesEmptyOwnNumberAndLeadingZero does.
     */
    static boolean dialogShown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)) return true;
        return false;
    }

    /**
     * Clicks the positive button of the newest alert that is still showing.
     */
    static void confirm() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The loop walks backwards so that the most recently shown dialog wins when older ones are
        // still open.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing() && ((AlertDialog) shown.get(i)).getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                ((AlertDialog) shown.get(i)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                return;
            }
        // Reaching this point means no showing alert had a positive button, and the test fails
        // here rather than at a later, less clear assertion.
        fail("no dialog to confirm");
    }

    static PersonDetailFragment detail(Activity profile) {
        // Throws a ClassCastException if the fragment in R.id.content is not the detail fragment,
        // which happens until personal_profile has been tapped in a test that needs it.
        return (PersonDetailFragment) profile.getFragmentManager().findFragmentById(R.id.content);
    }

    /** Member ids in one of the logged-in member's lists on the server (url_members collectionType). */
    String listed(int type) throws Exception {
        JsonObject p = new JsonObject();
        // The tests here use type 0 for stars, 1 for likes and 5 for blocks, as their assertions
        // show. allData asks for the whole list rather than a page of it.
        p.addProperty("collectionType", type);
        p.addProperty("allData", true);
        StringBuilder ids = new StringBuilder();
        // Each id is followed by a space, so ids 2 and 3 give "2 3 " and an empty list gives "".
        // That is why assertions compare against lily + " ".
        for (JsonElement e : postAs("url_members", me, p).getAsJsonObject().getAsJsonArray("memberList"))
            ids.append(e.getAsJsonObject().get("memberId").getAsInt()).append(' ');
        return ids.toString();
    }

    /** A member as anyone sees it on the server. */
    static JsonObject member(int id) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("targetId", id);
        // Posted with null where postAs takes a member id, and only the payload object of the
        // answer is returned.
        return post("uri_find_user", null, p).getAsJsonObject("payload");
    }

    @Test
    public void profileShowsMember() throws Exception {
        Activity profile = lilyProfile();
        assertEquals(MemberInfoActivity.class, profile.getClass());
        assertEquals("莉莉", String.valueOf(((ActionBarActivity) profile).getSupportActionBar().getTitle()));
        // The starred count is checked as "0", since nothing in this test has starred the lily
        // member.
        assertEquals("0", ((TextView) profile.findViewById(R.id.starred_count)).getText().toString());
    }

    @Test
    public void likeOnceThenLimit() throws Exception {
        Activity profile = lilyProfile();
        profile.findViewById(R.id.like_button).performClick();
        // The like button opens a confirmation dialog, and the like is sent only after it is
        // confirmed.
        confirm();
        waitFor(() -> UserSession.getUser().getLikes().contains(String.valueOf(lily)), 5000);
        // The like is checked on the server in two ways: in me's type 1 list, and as a
        // beLikedCount of exactly 1 on the target.
        assertEquals(lily + " ", listed(1));
        assertEquals(1, member(lily).get("beLikedCount").getAsInt());
        profile.findViewById(R.id.like_button).performClick();
        // A second like right away must be refused with a dialog and not sent.
        assertTrue(dialogShown("近期不能再点赞"));
    }

    @Test
    public void starThenUnstar() throws Exception {
        Activity profile = lilyProfile();
        // Starring needs no confirmation, unlike liking and unstarring.
        profile.findViewById(R.id.collect_button).performClick();
        waitFor(() -> UserSession.getUser().getStars().contains(String.valueOf(lily)), 5000);
        assertEquals(lily + " ", listed(0));
        profile.findViewById(R.id.collect_button).performClick();
        // The second tap only asks for confirmation; the star is removed after confirm(), which is
        // why the test then waits for list 0 to empty.
        assertTrue(dialogShown("取消关注"));
        confirm();
        waitFor(() -> listed(0).isEmpty(), 5000);
        assertEquals("", listed(0));
    }

    @Test
    public void blockHidesMemberThenUnblock() throws Exception {
        Activity profile = lilyProfile();
        // This tap shows the detail fragment; without it, detail(profile) would not find the
        // fragment whose menu handler is called next.
        profile.findViewById(R.id.personal_profile).performClick();
        // The menu handler is called directly with a RoboMenuItem carrying the item id, so no real
        // menu needs to be opened.
        detail(profile).onMenuItemClick(new RoboMenuItem(R.id.action_block));
        confirm();
        waitFor(() -> listed(5).equals(lily + " "), 5000);
        assertEquals(lily + " ", listed(5));
        JsonObject q = new JsonObject();
        q.addProperty("searchText", "莉莉");
        // A member in the block list must not appear in me's own search results on the server, so
        // the search returns zero rows.
        assertEquals(0, postAs("server_api_member_search", me, q).getAsJsonObject().getAsJsonArray("memberList").size());
        // Unblocking has no confirmation dialog; the test waits only for list 5 to empty.
        detail(profile).onMenuItemClick(new RoboMenuItem(R.id.action_unblock));
        waitFor(() -> listed(5).isEmpty(), 5000);
        assertEquals("", listed(5));
    }

    @Test
    public void reportMemberWithPhoto() throws Exception {
        Activity profile = lilyProfile();
        detail(profile).onMenuItemClick(new RoboMenuItem(R.id.action_complaint));
        // Picks item 1 of the complaint type chooser, which starts the complaint form.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Activity complaint = start(nextStarted(profile)).get();
        ComplaintFragment form = (ComplaintFragment) complaint.getFragmentManager().getFragments().get(0);
        // This first submit has no comment text and must be refused with the minimum-length
        // dialog.
        form.onOptionsItemSelected(new RoboMenuItem());
        assertTrue(dialogShown("最少3个字"));
        // onImageCropped is called with a real PNG file, standing in for the picker result that a
        // device would return.
        form.onImageCropped(Uri.fromFile(pngFile()));
        ((TextView) complaint.findViewById(R.id.complaint_comment)).setText("资料不实");
        form.onOptionsItemSelected(new RoboMenuItem());
        // waitFor returns whether its condition came true, so the result is asserted directly.
        assertTrue(waitFor(() -> dialogShown("感谢您的举报"), 10000));
    }

    static File pngFile() throws Exception {
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8 by 8 ARGB bitmap is enough to make a decodable PNG for the upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void chatGatedUntilAvatarVerified() throws Exception {
        Activity profile = lilyProfile();
        // Without the ABLE fields granted, this tap must show the promotion dialog and start
        // nothing.
        profile.findViewById(R.id.rich_note_button).performClick();
        assertTrue(dialogShown(profile.getString(R.string.promotion_show_men)));
        assertNull(nextStarted(profile));
    }

    @Test
    public void chatWithMember() throws Exception {
        // Granted before login so that the session loaded at login already holds the fields.
        BackendServer.grant(me, ABLE);
        Activity profile = lilyProfile();
        profile.findViewById(R.id.rich_note_button).performClick();
        Intent chat = nextStarted(profile);
        assertEquals(GotyeMessageListActivity.class.getName(), chat.getComponent().getClassName());
        // The chat activity receives the other member's nickname under this extra key.
        assertEquals("莉莉", chat.getStringExtra("GOTYE NICK NAME"));
    }

    @Test
    public void askForMorePhotosOncePerDay() throws Exception {
        BackendServer.grant(me, ABLE);
        Activity profile = lilyProfile();
        ViewGroup strip = profile.findViewById(R.id.favorite_list);
        // The first child of the photo strip asks the member for more photos.
        strip.getChildAt(0).performClick();
        assertTrue(waitFor(() -> dialogShown("邀请发送成功"), 5000));
        strip.getChildAt(0).performClick();
        // The second request is refused on the same day, and the dialog shows without a wait.
        assertTrue(dialogShown("今天已经向该会员索要过照片"));
    }

    @Test
    public void detailSheetShowsMember() throws Exception {
        Activity profile = lilyProfile();
        profile.findViewById(R.id.section_member).performClick();
        Activity sheet = start(nextStarted(profile)).get();
        assertEquals(MemberDetailInfoActivity.class, sheet.getClass());
        // The sheet fills its fields after starting, so the height is polled before the other
        // fields are read.
        assertTrue(waitFor(() -> "170厘米".equals(text(sheet, R.id.height)), 5000));
        assertEquals("莉莉", text(sheet, R.id.nick_name));
        // The serial number is compared with what the server reports, not with a fixed value.
        assertEquals(member(lily).get("serialNum").getAsString(), text(sheet, R.id.serial_num));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static PopupWindow latestPopup() {
        // Reads the most recently shown popup from Robolectric's application shadow.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static boolean textShown(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Searches the whole window hierarchy for views whose text matches, so it works whichever
        // list or fragment holds the row.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void lastOnlineWithoutWealthGoesToRecharge() throws Exception {
        // No wealth, and today's award already taken.
        BackendServer.grant(me, "{\"wealthValue\":0,\"lastDailyAwardTime\":\""
                + new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()) + "\"}");
        Activity profile = lilyProfile();
        profile.findViewById(R.id.user_prompt).performClick();
        PopupWindow popup = latestPopup();
        // The popup is passed as the assertion message, so a failure shows which popup was shown
        // instead.
        assertTrue(String.valueOf(popup), popup instanceof PricePopup);
        popup.getContentView().findViewById(R.id.price_confirm).performClick();
        // With no wealth, confirming the price leads to the recharge screen, not to the member's
        // last online time.
        assertEquals(RechargeVipActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    }

    @Test
    public void lastOnlinePaidWithWealth() throws Exception {
        BackendServer.grant(me, ABLE);
        Activity profile = lilyProfile();
        // The balance is read after the grant and before paying, so a balance of 100 must become
        // 95 after one paid view.
        int wealth = member(me).get("wealthValue").getAsInt();
        profile.findViewById(R.id.user_prompt).performClick();
        latestPopup().getContentView().findViewById(R.id.price_confirm).performClick();
        TextView time = profile.findViewById(R.id.last_login_time);
        // The last-online text arrives asynchronously once the payment succeeds.
        assertTrue(waitFor(() -> time.getText().toString().startsWith("她"), 5000));
        assertEquals(wealth - 5, member(me).get("wealthValue").getAsInt());
    }

    @Test
    public void datingsOfMemberNeedAgreement() throws Exception {
        JsonObject d = new JsonObject();
        d.addProperty("datingTime", "2030-01-01T19:00:00");
        d.addProperty("datingLocation", "外滩");
        // The lily member publishes a dating directly on the server, so her dating list has one
        // entry for me to open.
        postAs("url_publish_dating", lily, d);
        Activity profile = lilyProfile();
        profile.findViewById(R.id.created_dating_list).performClick();
        // Until the dating agreement is recorded for me, the list tap shows the denial dialog and
        // starts nothing.
        assertTrue(dialogShown(profile.getString(R.string.dating_list_denied_message)));
        assertNull(nextStarted(profile));
        // The agreement flag is keyed by member id, so it is set for me's id and no other account.
        unnamed.PrefsCache.saveBoolean(profile, "DATING_AGREEMENT_" + me, true);
        profile.findViewById(R.id.created_dating_list).performClick();
        Intent intent = nextStarted(profile);
        // The list is opened with LIST_TYPE 1, the member's created datings.
        assertEquals(1, intent.getIntExtra("LIST_TYPE", 0));
        Activity list = start(intent).get();
        assertTrue(waitFor(() -> textShown(list, "外滩"), 8000));
    }

    @Test
    public void magazineOfMember() throws Exception {
        // Magazine fields are granted to the profile's owner, with a link on the local backend so
        // the web view loads a local page.
        BackendServer.grant(lily, "{\"magazineId\":1,\"magazineIssueNum\":7,\"magazineLink\":\"" + BackendServer.baseUrl() + "page_magazine_1\"}");
        Activity profile = lilyProfile();
        assertEquals("第7期", text(profile, R.id.issue_number));
        profile.findViewById(R.id.issue_nav).performClick();
        MagazineActivity page = (MagazineActivity) start(nextStarted(profile)).get();
        assertEquals(BackendServer.baseUrl() + "page_magazine_1", shadowOf(page.webView).getLastLoadedUrl());
        // This menu item must start an intent carrying the magazine owner's member id.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.register_youzan_user));
        assertEquals(lily, nextStarted(page).getIntExtra("member.id", 0));
    }

    @Test
    public void photoViewerSwipeSaveAndDeleteOwn() throws Exception {
        String a = BackendServer.baseUrl() + "img/a.png", b = BackendServer.baseUrl() + "img/b.png";
        String links = "[\"" + a + "\",\"" + b + "\"]";
        // Both links point at the local backend, so the wall and gallery can load and save real
        // images.
        BackendServer.grant(me, "{\"photoLinks\":" + links + ",\"photoThumbnailLinks\":" + links + "}");
        Activity home = loginThroughApp("13800000001", "abc12345");
        meTab(home);
        ViewGroup strip = home.findViewById(R.id.ll_photos);
        // The last child of the photo strip opens the photo wall.
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        PhotoWallActivity wall = (PhotoWallActivity) start(nextStarted(home)).get();
        assertTrue(waitFor(() -> wall.photoAdapter != null && wall.photoAdapter.getCount() == 2, 8000));
        // getView builds the row for position 1 outside a layout, and clicking it opens the
        // gallery at the second photo.
        wall.photoAdapter.getView(1, null, PhotoWallActivity.getPhotoGrid(wall)).performClick();
        ImageGalaryActivity gallery = (ImageGalaryActivity) start(nextStarted(wall)).get();
        assertEquals("我的照片(2/2)", gallery.getSupportActionBar().getTitle());
        ImageGalaryActivity.getViewPager(gallery).setCurrentItem(0);
        // The title updates at once when the pager moves, so it is asserted without a wait.
        assertEquals("我的照片(1/2)", gallery.getSupportActionBar().getTitle());
        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.action_down));
        String saved = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // The toast text is taken to hold the saved file path from its first '/', and the file is
        // then polled until it has content.
        File file = new File(saved.substring(saved.indexOf('/')));
        assertTrue(waitFor(() -> file.length() > 0, 5000));
        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.action_del));
        // Deleting asks for confirmation; the photo at index 0 is the one removed.
        confirm();
        assertTrue(waitFor(() -> "我的照片(1/1)".equals(String.valueOf(gallery.getSupportActionBar().getTitle())), 5000));
        // After deleting the first photo, only the second link remains on the server.
        assertEquals("[\"" + b + "\"]", member(me).get("photoLinks").toString());
    }

    static Activity bookmarks() throws Exception {
        Activity home = loginThroughApp("13800000001", "abc12345");
        meTab(home);
        // ll_goodlook on the Me tab opens the bookmarks hub.
        home.findViewById(R.id.ll_goodlook).performClick();
        return start(nextStarted(home)).get();
    }

    @Test
    public void bookmarksHubOpensEachList() throws Exception {
        Activity hub = bookmarks();
        assertEquals("大明", hub.getTitle().toString());
        ViewGroup rows = hub.findViewById(R.id.bookmark_list);
        // The hub has three rows, and row k must start the list for tab type k.
        assertEquals(3, rows.getChildCount());
        for (int k = 0; k < 3; k++) {
            rows.getChildAt(k).performClick();
            assertEquals(BookmarkActivity.getTabTypes()[k], nextStarted(hub).getIntExtra("members.list", -1));
        }
    }

    /**
     * Builds the body for uri_manage_collection: a list type, a target member, and the action to
     * apply.
     */
    static JsonObject relation(int type, int target, String action) {
        JsonObject p = new JsonObject();
        p.addProperty("collectionType", type);
        p.addProperty("targetId", target);
        p.addProperty("collectionAction", action);
        return p;
    }

    @Test
    public void starListRemovesMemberBySwipe() throws Exception {
        postAs("uri_manage_collection", me, relation(0, fang, "ADD"));
        // The lily member is starred last, and the swipe below removes the list's first row, which
        // is hers.
        postAs("uri_manage_collection", me, relation(0, lily, "ADD"));
        Activity hub = bookmarks();
        ((ViewGroup) hub.findViewById(R.id.bookmark_list)).getChildAt(0).performClick();
        Activity list = start(nextStarted(hub)).get();
        assertTrue(waitFor(() -> textShown(list, "莉莉"), 8000));
        // Both hints must stay hidden once rows are shown, or they would cover them.
        assertFalse(list.findViewById(R.id.text).isShown()); // no empty hint over rows
        assertFalse(list.findViewById(R.id.footer_text).isShown()); // the last page shows no loading footer
        ListView rows = list.findViewById(android.R.id.list);
        rows.requestLayout(); // laid out again as a device does (e.g. at another window size): rows are then reused
        // The condition is never true, so this simply waits the full 100 ms for the new layout to
        // settle.
        waitFor(() -> false, 100);
        com.daimajia.swipe.SwipeLayout row = rows.getChildAt(0).findViewById(R.id.member_item_swipe_layout);
        View delete = row.findViewById(R.id.delete);
        // A closed row must hide its delete view.
        assertFalse(delete.isShown()); // a closed row shows its age, not 删除
        row.open();
        // getGlobalVisibleRect checks that the delete view is really on screen, not merely marked
        // visible.
        assertTrue(delete.isShown() && delete.getGlobalVisibleRect(new android.graphics.Rect()));
        delete.performClick();
        assertTrue(waitFor(() -> !textShown(list, "莉莉") && textShown(list, "小芳"), 5000));
        // Only the fang member remains in the star list on the server.
        assertEquals(fang + " ", listed(0));
        com.daimajia.swipe.SwipeLayout rest = rows.getChildAt(0).findViewById(R.id.member_item_swipe_layout);
        // The reused row now shows a different member and must not keep the open state of the
        // deleted row.
        assertEquals(com.daimajia.swipe.SwipeLayout.Status.Close, rest.getOpenStatus()); // the row now showing 小芳 starts closed
    }

    @Test
    public void fingerTapOnWhoStarredMeRowOpensProfile() throws Exception {
        // Here the lily member stars me, so she appears in me's who-starred-me list, row 1 of the
        // hub.
        postAs("uri_manage_collection", lily, relation(0, me, "ADD"));
        Activity hub = bookmarks();
        ((ViewGroup) hub.findViewById(R.id.bookmark_list)).getChildAt(1).performClick();
        Activity list = start(nextStarted(hub)).get();
        assertTrue(waitFor(() -> textShown(list, "莉莉"), 8000));
        View row = ((ListView) list.findViewById(android.R.id.list)).getChildAt(0);
        int[] at = new int[2];
        // Window coordinates of the row are needed because touch events are dispatched to the
        // decor view.
        row.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            list.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        assertEquals(lily, nextStarted(list).getIntExtra("member.id", 0));
    }

    @Test
    public void charmListsShowWhoStarredMe() throws Exception {
        postAs("uri_manage_collection", lily, relation(0, me, "ADD"));
        Activity home = loginThroughApp("13800000001", "abc12345");
        CharmActivity charm = (CharmActivity) start(new Intent(home, CharmActivity.class)).get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) charm.findViewById(R.id.view_pager);
        // The charm screen has three pages, and page 1 carries the charm_tab_2 title.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(charm.getString(R.string.charm_tab_2), pager.getAdapter().getPageTitle(1));
        assertTrue(waitFor(() -> textShown(charm, "莉莉"), 8000));
    }

    @Test
    public void fingerTapOnCharmListRowOpensMember() throws Exception {
        postAs("uri_manage_collection", lily, relation(0, me, "ADD"));
        Activity home = loginThroughApp("13800000001", "abc12345");
        CharmActivity charm = (CharmActivity) start(new Intent(home, CharmActivity.class)).get();
        assertTrue(waitFor(() -> textShown(charm, "莉莉"), 8000));
        // The first fragment's list holds the who-starred-me row.
        ListView list = (ListView) CharmActivity.getFragments(charm).get(0).getView().findViewById(android.R.id.list);
        View row = list.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            charm.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        // Lets 500 ms of time pass before the started intent is read.
        advance(500);
        assertEquals(lily, nextStarted(charm).getIntExtra("member.id", 0));
    }

    @Test
    public void searchRefusesEmptyOwnNumberAndLeadingZero() throws Exception {
        Activity search = searchScreen(loginThroughApp("13800000001", "abc12345"));
        TextView box = search.findViewById(R.id.text_search_member);
        search.findViewById(R.id.btn_clear).performClick();
        // An empty search is refused with a dialog and starts nothing.
        assertTrue(dialogShown("不能为空"));
        assertNull(nextStarted(search));
        // me's own serial number and lily's serial with a leading zero are both searched; both
        // dialogs are checked afterwards with dialogShown, which scans every shown dialog.
        for (String number : new String[] {member(me).get("serialNum").getAsString(), "0" + member(lily).get("serialNum").getAsString()}) {
            box.setText(number);
            search.findViewById(R.id.btn_clear).performClick();
            // Each search's started activity is run so that its dialog shows.
            start(nextStarted(search));
        }
        assertTrue(dialogShown(search.getString(R.string.search_self)));
        assertTrue(dialogShown(search.getString(R.string.search_not_number)));
    }

    @Test
    public void qrCodeHoldsMemberNumber() throws Exception {
        Activity search = searchScreen(loginThroughApp("13800000001", "abc12345"));
        search.findViewById(R.id.btn_showqrcode).performClick();
        Activity qr = start(nextStarted(search)).get();
        Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) qr.findViewById(R.id.barcode_image)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        // The bitmap is read into ARGB pixels for ZXing's luminance source.
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns the pixels into black and white, and QRCodeReader decodes them, so
        // the test reads the code as a scanner would.
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("membernum://" + member(me).get("serialNum").getAsString(), text);
    }

    @Test
    public void scannedTextsOpenPageOrProfile() throws Exception {
        Activity search = searchScreen(loginThroughApp("13800000001", "abc12345"));
        search.findViewById(R.id.btn_scanner).performClick();
        Activity scanner = start(nextStarted(search)).get();
        View camera = scanner.getFragmentManager().findFragmentById(R.id.content).getView();
        // The scanner view's private result handler is read by reflection so that results can be
        // fed in without a camera.
        java.lang.reflect.Field f = camera.getClass().getDeclaredField("mResultHandler");
        f.setAccessible(true);
        me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler handler = (me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler) f.get(camera);
        // A Result takes the text, raw bytes, points and format; only the text and format matter
        // here.
        handler.handleResult(new com.google.zxing.Result("hongniang://example.com/a", null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        Intent web = nextStarted(scanner);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/a", web.getStringExtra("url"));
        handler.handleResult(new com.google.zxing.Result("membernum://" + member(lily).get("serialNum").getAsString(), null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = nextStarted(scanner)) != null, 5000));
        assertTrue(next[0].getStringExtra("member.json").contains("莉莉"));
        // Scanning another member's number opens their profile and closes the scanner.
        assertTrue(scanner.isFinishing());
        handler.handleResult(new com.google.zxing.Result("membernum://" + member(me).get("serialNum").getAsString(), null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        // Scanning me's own number shows the self-searched dialog instead of a profile.
        assertTrue(dialogShown(scanner.getString(R.string.self_searched)));
    }

    /** Square header item 1: the photo wall of recently active members. */
    static PhotoWallActivity activeWall() throws Exception {
        HomeActivity home = (HomeActivity) loginThroughApp("13800000001", "abc12345");
        // Taps participation until the square fragment is current and has a view, since tab taps
        // can be ignored as in meTab.
        assertTrue(waitFor(() -> home.findViewById(R.id.participation).performClick()
                && home.currentFragment instanceof unnamed.SquareFragment && home.currentFragment.getView() != null, 8000));
        ((android.widget.AdapterView<?>) home.findViewById(R.id.square_gridview_header)).performItemClick(null, 1, 1);
        return (PhotoWallActivity) start(nextStarted(home)).get();
    }

    @Test
    public void photoWallOfActiveMembersOpensProfile() throws Exception {
        // Granted before login so that the session reflects this role.
        BackendServer.grant(me, "{\"accRole\":3}");
        PhotoWallActivity wall = activeWall();
        // The wall is opened as type 3.
        assertEquals(3, wall.wallType);
        assertTrue(waitFor(() -> wall.photoAdapter != null && wall.photoAdapter.getCount() == 2, 8000));
        // Clicking the first photo opens that member's profile.
        wall.photoAdapter.getView(0, null, PhotoWallActivity.getPhotoGrid(wall)).performClick();
        assertEquals(MemberInfoActivity.class.getName(), nextStarted(wall).getComponent().getClassName());
    }

    @Test
    public void photoWallOfActiveMembersOnlyPlaceholdersForPlainMember() throws Exception {
        PhotoWallActivity wall = activeWall();
        // For a plain member, tv_photo_amount is shown.
        assertEquals(View.VISIBLE, wall.findViewById(R.id.tv_photo_amount).getVisibility());
        // The condition is never true, so this waits a full second for any late adapter.
        waitFor(() -> false, 1000);
        assertNull(wall.photoAdapter);
        // Even with no photo adapter, the grid has an adapter with at least one item, the
        // placeholders.
        assertTrue(PhotoWallActivity.getPhotoGrid(wall).getAdapter().getCount() > 0);
    }
}
