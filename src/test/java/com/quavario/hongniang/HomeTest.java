/*
 * Robolectric tests drive HomeActivity against a local backend that is started afresh for each
 * test, with four members created so the home list has something to show. Each test logs in as me
 * through the app via home(), which blocks until the recommendation card group has children. The
 * until helper advances the main looper clock 50 at a time between checks, so server replies,
 * frame callbacks and delayed tasks run while a condition is polled. Small lookups read views, the
 * action bar, the latest alert dialog or popup window. collection and postAs query the server
 * directly, to confirm what the app sent there.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavario.hongniang.model.Dating;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.*;

/** Jobs of area B: home and member browsing, with several members on the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Server-assigned member ids. me is the account every test logs in as; fang and li are the two
     * female members whose cards the tests look for.
     */
    private int me, fang, li;

    @Before
    public void setUp() throws Exception {
        startBackend();
        // Both static fragment instances are cleared before any login, so nothing left by an
        // earlier test's activity is found there.
        HomeFragment.instance = null;
        DatingTabsFragment.instance = null;
        // Two female members and one male one. The male member is never expected on the
        // recommendation page of the male account (b1 asserts he has no card), while a later
        // filter test shows him once the filter asks for men.
        fang = createMember("13800000011", "abc12345", "小芳", "F");
        li = createMember("13800000012", "abc12345", "小丽", "F");
        createMember("13800000013", "abc12345", "小刚", "M");
        me = createMember("13800000010", "abc12345", "阿明", "M");
    }

    private HomeActivity home() throws Exception {
        HomeActivity home = (HomeActivity) loginThroughApp("13800000010", "abc12345");
        // Ready means the member group exists and already holds at least one child; a timeout here
        // fails the assertion just below.
        boolean ok = until(() -> group(home, R.id.layout_group_member) != null
                && group(home, R.id.layout_group_member).getChildCount() > 0);
        // The failure message gathers the group, the latest dialog text, the main pager's child
        // count and a raw member-list reply from the server, so a timeout shows what both the app
        // and the server saw.
        assertTrue("g=" + group(home, R.id.layout_group_member) + " dlg=" + dialogMessage() + " vpc=" + group(home, R.id.view_pager).getChildCount()
            + " list=" + postAs("url_member_list", me, new JsonObject()), ok);
        return home;
    }

    /** Lets the main looper and its clock (frames, delayed tasks) run while the network answers. */
    private static boolean until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The condition is checked after each 50 step of the looper clock, up to the 10000 limit
        // handed to waitFor; it returns false rather than throwing when the limit passes.
        return waitFor(() -> {
            advance(50);
            return condition.call();
        }, 10000);
    }

    private static ViewGroup group(Activity a, int id) {
        return (ViewGroup) a.findViewById(id);
    }

    private static View bar(HomeActivity home, int id) {
        return home.getSupportActionBar().getCustomView().findViewById(id);
    }

    /**
     * Children whose member_info part is hidden, such as the image row, are skipped. Only a shown
     * card whose title equals nick matches.
     */
    private static View card(HomeActivity home, String nick) {
        ViewGroup g = group(home, R.id.layout_group_member);
        for (int i = 0; i < g.getChildCount(); i++)
            if (g.getChildAt(i).findViewById(R.id.member_info).isShown()
                    && nick.equals(((TextView) g.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) return g.getChildAt(i);
        // null means no visible card carries that nickname, which tests use to assert that a
        // member was filtered out.
        return null;
    }

    private static String dialogMessage() {
        // The latest alert dialog is returned whether or not it is still showing, so callers read
        // the message of whatever dialog came last.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private static PopupWindow popup() {
        // Popup windows are tracked on the application shadow, so this finds popups shown from any
        // activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reads another member's collection from the server. In the like and star test, type 1 holds
     * likes and type 0 holds stars.
     */
    private static JsonArray collection(int member, int type) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("collectionType", type);
        // The reply's memberList array is returned as it stands; an empty collection gives size 0.
        return postAs("url_get_collection_list", member, p).getAsJsonObject().getAsJsonArray("memberList");
    }

    /**
     * The click happens on every call, so callers wrap this in until to retap until the wanted
     * fragment becomes current.
     */
    private static Object tab(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        return home.currentFragment;
    }

    @Test
    public void b0ShellSwitchesTabsRefreshesAndExitsOnSecondBack() throws Exception {
        HomeActivity home = home();
        // After login, the home fragment is current and the unread-messages marker is hidden.
        assertTrue(home.currentFragment instanceof HomeFragment);
        assertEquals(View.GONE, home.findViewById(R.id.next_messages_unread).getVisibility());
        // Each tab switch is retried under until, since a single tap may not switch straight away.
        assertTrue(until(() -> tab(home, R.id.local) instanceof DatingTabsFragment));
        assertTrue(until(() -> tab(home, R.id.messages) instanceof MessageListFragment));
        assertTrue(until(() -> tab(home, R.id.gif) instanceof HomeFragment));
        // Coming back to the home tab shows the same HomeFragment object the activity keeps in
        // homeFragment, not a new one.
        assertSame(home.homeFragment, home.currentFragment);

        // A member created after login only appears once the refresh broadcast makes the home page
        // reload.
        createMember("13800000014", "abc12345", "小美", "F");
        home.sendBroadcast(new Intent("refresh_home_intent"));
        assertTrue(until(() -> card(home, "小美") != null));

        // The first back press must leave the activity running; only a second one finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void b1RecommendationPageShowsAdsAndCardsAndOpensMember() throws Exception {
        HomeActivity home = home();
        // Three children: the two female cards and the image row; card skips the image row.
        assertEquals(3, group(home, R.id.layout_group_member).getChildCount()); // 小芳, 小丽 and the image row
        assertNull(card(home, "小刚"));
        View card = card(home, "小芳");
        // fang's card shows the age as a number followed by the age suffix; the filter test relies
        // on this value lying inside 30 to 40.
        assertEquals("36岁", ((TextView) card.findViewById(R.id.tv_age)).getText().toString());
        // The advertisement pager holds one page with the data the backend serves.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_home_advertisement)).getAdapter().getCount());
        card.performClick();
        Intent open = nextStarted(home);
        assertEquals(MemberInfoActivity.class.getName(), open.getComponent().getClassName());
        // Tapping a card opens the member page with that member's id in member.id; 0 would mean
        // the extra is missing.
        assertEquals(fang, open.getIntExtra("member.id", 0));
    }

    @Test
    public void fingerTapOnHomeImageRowOpensItsPage() throws Exception {
        HomeActivity home = home();
        View image = group(home, R.id.layout_group_member).getChildAt(2).findViewById(R.id.iv_image_member);
        View window = home.getWindow().getDecorView();
        // Positions mean nothing until layout has given the image a height, so the test waits for
        // it.
        assertTrue(until(() -> image.getHeight() > 0));
        // Twelve drags, each upward by 100, scroll the page until the image row is on screen.
        for (int step = 0; step < 12; step++) finger(window, 200, 100, 100); // the finger pushes the page up
        int[] at = new int[2];
        image.getLocationInWindow(at);
        // The row must lie fully inside the window, so the tap below lands on it and not on the
        // edge.
        assertTrue(image.isShown() && at[1] >= 0 && at[1] + image.getHeight() <= window.getHeight());
        // From and to y are equal, so the finger goes down and up at the image centre without
        // moving, which counts as a tap.
        finger(window, at[1] + image.getHeight() / 2, at[1] + image.getHeight() / 2, at[0] + image.getWidth() / 2); // a tap
        Intent open = nextStarted(home);
        assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
        // The image row opens the web page whose address is the backend base URL plus
        // page_more_members.
        assertEquals(backend.BackendServer.baseUrl() + "page_more_members", open.getStringExtra("url"));
    }

    /** A finger put down at (x, fromY), moved to toY and lifted. */
    private static void finger(View window, int fromY, int toY, int x) {
        // All events share one down time t, so the view treats them as one gesture.
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int k = 1; k <= 5; k++)
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * k, android.view.MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * k / 5f, 0));
        // The lift comes 200 after the press, at toY, which ends the gesture there.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, toY, 0));
        // Advancing 300 lets scrolling, click handling and posted work finish before the next
        // gesture.
        advance(300);
    }

    @Test
    public void b2LikeOnceAndStarToggleFromCard() throws Exception {
        HomeActivity home = home();
        TextView like = (TextView) card(home, "小芳").findViewById(R.id.tv_like);
        like.performClick();
        // A successful like turns the card's like count into 1 once the server replies.
        assertTrue(until(() -> "1".equals(like.getText().toString())));
        // The like is stored on the server as a type 1 collection entry of me.
        assertEquals(1, collection(me, 1).size());
        like.performClick();
        // A second like on the same member is refused with a dialog, and no second request is
        // counted.
        assertEquals("该会员近期已经点赞，近期不能重复点赞", dialogMessage());

        TextView star = (TextView) card(home, "小丽").findViewById(R.id.tv_star);
        star.performClick();
        // Starring is a toggle: the first tap sets the count to 1 and adds li to my type 0
        // collection.
        assertTrue(until(() -> "1".equals(star.getText().toString())));
        assertEquals(li, collection(me, 0).get(0).getAsJsonObject().get("memberId").getAsInt());
        star.performClick();
        // The second tap clears it, and the server collection is empty again.
        assertTrue(until(() -> "0".equals(star.getText().toString())));
        assertEquals(0, collection(me, 0).size());
    }

    @Test
    public void b3FilterNeedsPhotosThenNarrowsTheList() throws Exception {
        // li's birthday is moved to 1980, so with the 30 to 40 age filter below she drops out
        // while fang, shown as 36 in b1, stays.
        JsonObject older = new JsonObject();
        older.addProperty("nickName", "小丽");
        older.addProperty("birthday", "1980-01-01");
        postAs("api_modify_userbasicinfo_url", li, older);
        HomeActivity home = home();
        bar(home, R.id.iv_title_filter).performClick();
        // Without photos the filter icon only shows the photo requirement dialog and starts
        // nothing.
        assertEquals("您的头像需要通过审核并且上传至少两张个人照片才可以使用会员过滤功能。", dialogMessage());

        // Giving the session member two photo links is enough to pass the gate on the next tap.
        UserSession.getMember().photoLinks = new String[]{"a", "b"};
        bar(home, R.id.iv_title_filter).performClick();
        Intent open = nextStarted(home);
        assertEquals(MemberSearchFilterActivity.class.getName(), open.getComponent().getClassName());
        MemberSearchFilterActivity filter = AppTestSupport.<MemberSearchFilterActivity>start(open).get();
        // The age range is set straight on the view's tag as an int pair, the value the filter
        // screen saves.
        filter.findViewById(R.id.filter_age).setTag(new int[]{30, 40});
        filter.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_save));
        // Saving closes the filter screen.
        assertTrue(filter.isFinishing());
        // The result is handed to home by hand, as the shadow does not send it back on its own.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        // The reload after the result must drop li's card and keep fang's.
        assertTrue(until(() -> card(home, "小丽") == null && card(home, "小芳") != null));
    }

    @Test
    public void b4SwitchCityReloadsHomeForThatCity() throws Exception {
        HomeActivity home = home();
        bar(home, R.id.tv_title_choice).performClick();
        Intent open = nextStarted(home);
        SortableCityListActivity cities = AppTestSupport.<SortableCityListActivity>start(open).get();
        // The adapter and list view are reached through static accessors of the city screen.
        CityListAdapter adapter = SortableCityListActivity.getAdapter(cities);
        int row = -1;
        for (int i = 0; i < adapter.getCount(); i++)
            if (((CityItem) adapter.getItem(i)).getType() == 110100) row = i;
        adapter.getView(row, null, SortableCityListActivity.getListView(cities)).performClick();
        // Tapping a city row closes the city screen after storing the choice.
        assertTrue(until(cities::isFinishing));
        // The choice is stored in the session user's current city id before home is told.
        assertEquals(110100, UserSession.getUser().info.currentCityId);
        // The city screen's own result intent is handed back to home, which updates its title.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The title bar then shows 北京 for city 110100.
        assertEquals("北京", ((TextView) bar(home, R.id.tv_title_choice)).getText().toString());
    }

    private static void setLocation(double lng, double lat) {
        // A last known GPS fix is set on the shadow LocationManager, together with the two
        // location permissions and an enabled GPS provider.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lng);
        l.setLatitude(lat);
        // The fix carries the current time as its timestamp.
        l.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    @Test
    public void b5NearbyNeedsGpsThenListsMembersByDistance() throws Exception {
        HomeActivity home = home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        // With no location available, turning to the nearby page shows the dialog that GPS is
        // needed.
        assertEquals(home.getString(R.string.gps_is_required_for_nearby_member), dialogMessage());

        JsonObject gps = new JsonObject();
        // Positions travel as longitude and latitude joined by a bar; li is placed close to the
        // point set for this device just below.
        gps.addProperty("gpsLocation", "121.48|31.23");
        postAs("update_section_url", li, gps);
        // Once a location exists, the pager is moved away and back so the nearby page loads again.
        setLocation(121.47, 31.23);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(0);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        ListView list = (ListView) home.findViewById(R.id.moment_swipe_refresh).findViewById(R.id.list_moments);
        // The list counts more than one entry only after the nearby members arrive, since the
        // footer alone makes one.
        assertTrue(until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        // Only li has a position on the server, so she is the one member listed.
        assertEquals(2, list.getAdapter().getCount()); // 小丽 (with a position) and the footer
    }

    @Test
    public void b6b7MomentsPageAndGenderChoice() throws Exception {
        JsonObject moment = new JsonObject();
        moment.addProperty("description", "今天天气真好");
        // fang's moment feeds the women's feed; the moment of me feeds the followed feed.
        postAs("api_momentAdd_url", fang, moment);
        postAs("api_momentAdd_url", me, moment); // my own moment is in the 关注 feed
        HomeActivity home = home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The moments list appears only after the moments page has been created and loaded.
        assertTrue(until(() -> home.findViewById(R.id.moment_listview) != null
                && ((ListView) home.findViewById(R.id.moment_listview)).getCount() > 1));
        ListView moments = (ListView) home.findViewById(R.id.moment_listview);
        // The first list item is turned into JSON with Gson, so the test can find the description
        // text without knowing the item's type.
        assertTrue(new com.google.gson.Gson().toJson(moments.getItemAtPosition(0)).contains("今天天气真好"));
        // The 女士 and 关注 feeds lie in the moments page's own pager, each drawing its moment row.
        ViewGroup feeds = group(home, R.id.moment_view_pager);
        // Both inner feeds must exist and each must have drawn at least one moment row with a
        // description view.
        assertTrue(until(() -> feeds.getChildCount() == 2
                && feeds.getChildAt(0).findViewById(R.id.textview_description) != null
                && feeds.getChildAt(1).findViewById(R.id.textview_description) != null));

        // The trumpet icon opens the gender choice dialog.
        bar(home, R.id.iv_title_trumpet).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing list position 1 and confirming stores "3" under GENDERTYPE.
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> "3".equals(PrefsCache.getString2(home, "GENDERTYPE"))));
        // OK without a tap keeps the stored choice; the page's tab word names the moments.
        bar(home, R.id.iv_title_trumpet).performClick();
        // Confirming the reopened dialog without a new pick leaves the stored value unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("3", PrefsCache.getString2(home, "GENDERTYPE"));
        // The pager's second page title is the moments string.
        assertEquals(home.getString(R.string.moments), ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getPageTitle(1));
    }

    @Test
    public void b8CreateMenuGatesDatingAndOpensMoment() throws Exception {
        HomeActivity home = home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The create icon opens a popup with the dating and moment entries.
        bar(home, R.id.iv_title_create).performClick();
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.ui_create_dating).performClick();
        // Creating a dating needs a fully verified member; the refusal keeps the popup open.
        assertEquals(home.getString(R.string.dating_require_fully_verified), dialogMessage());
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.ui_moment_broadcast).performClick();
        // The moment entry starts ReleaseMomentActivity and closes the popup.
        assertEquals(ReleaseMomentActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(popup.isShowing());
    }

    @Test
    public void b9ApplyForRecommendationFromEmptyStripB12EmptyDatingHint() throws Exception {
        HomeActivity home = home();
        View callRefer = home.findViewById(R.id.tv_surround_call_refer);
        // The apply strip shows on the home page for a new member.
        assertEquals(View.VISIBLE, callRefer.getVisibility());
        callRefer.performClick();
        // Gates are checked in order: first the avatar photo check.
        assertEquals(home.getString(R.string.dialog_body_application_need_upload_real_pictures), dialogMessage());
        // With the avatar check passed, the empty-recommend hint reaches the next gate, which asks
        // for verification.
        UserSession.getMember().avatarVerifyStatus = 3;
        home.findViewById(R.id.tv_empty_recommend_hint).performClick();
        assertEquals(home.getString(R.string.dialog_body_application_must_be_verify), dialogMessage());
        // With the identity check passed as well, the apply screen can be started.
        UserSession.getMember().idVerifyStatus = 3;
        callRefer.performClick();
        home.findViewById(R.id.tv_empty_dating_hint).performClick();
        // The empty-dating hint shows its own message about trailers and location.
        assertEquals(home.getString(R.string.null_pull_live_trailers_location), dialogMessage());
        Intent apply = nextStarted(home);
        assertEquals(EventApplicationActivity.class.getName(), apply.getComponent().getClassName());
        // application.type 1 reaches the apply screen; 0 would mean the extra is missing.
        assertEquals(1, apply.getIntExtra("application.type", 0));
    }

    @Test
    public void b10DailyAwardOncePerDay() throws Exception {
        HomeActivity home = home();
        // Home records the daily award for this member under a key made of the member id and the
        // words daily award.
        assertTrue(until(() -> PrefsCache.getString2(home, me + "daily award") != null));
        // A direct award request to the server returns 5 in wealthValue.
        JsonObject award = postAs("daily_award", me, new JsonObject()).getAsJsonObject();
        assertEquals(5, award.get("wealthValue").getAsInt());
        assertNotNull(popup());
        // The award popup shows its message and its confirm word.
        View shown = null;
        // The award popup is searched for among all views the window manager holds, since it lives
        // in its own window.
        for (View w : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                home.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (w.findViewById(R.id.dailyaward_btn_confirm) != null) shown = w;
        assertNotNull(shown);
        TextView confirm = (TextView) shown.findViewById(R.id.dailyaward_btn_confirm);
        // The confirm button must be laid out with a width, be shown, and read 确定.
        assertTrue(confirm.isShown() && confirm.getWidth() > 0 && "确定".equals(confirm.getText().toString()));
        java.util.ArrayList<View> message = new java.util.ArrayList<>();
        // Exactly one view carries the award message text.
        shown.findViewsWithText(message, "今日登录奖励已到账", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
    }

    @Test
    public void b11FirstTimeTipsShowOnce() throws Exception {
        HomeActivity home = home();
        // Advancing 600 lets the delayed first-time tip for the home page show, and its shown flag
        // is stored.
        advance(600);
        assertTrue(PrefsCache.getBoolean2(home, HomeFragment.firstTimeRecommendKey));
        assertTrue(popup() instanceof RecommendTipPopup);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        advance(600);
        // The moments page shows its own tip and stores its own flag.
        assertTrue(popup() instanceof MomentTipPopup);
        assertTrue(PrefsCache.getBoolean2(home, HomeFragment.firstTimeMomentKey));
    }

    @Test
    public void b12DatingCardOpensDetail() throws Exception {
        JsonObject dating = new JsonObject();
        // fang publishes a dating with a time and a place, so the home page gets a dating card to
        // show.
        dating.addProperty("datingTime", "2030-01-01T19:00:00");
        dating.addProperty("datingLocation", "外滩");
        postAs("url_publish_dating", fang, dating);
        HomeActivity first = home();
        // The left dating card shows only after the dating list has loaded.
        assertTrue(until(() -> first.findViewById(R.id.card_dating_left_side) != null
                && first.findViewById(R.id.card_dating_left_side).isShown()));
        assertEquals("外滩", ((TextView) first.findViewById(R.id.tv_dating_location_left)).getText().toString());
        first.findViewById(R.id.card_dating_left_side).performClick();
        Intent open = nextStarted(first);
        assertEquals(DatingInformationsActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen gets the whole Dating as a parcelable extra, with the place unchanged.
        assertEquals("外滩", ((Dating) open.getParcelableExtra("Dating")).datingInfo.datingLocation);
    }

    @Test
    public void refreshLimitShowsCountdownAndKeepsLastList() throws Exception {
        HomeActivity home = home();
        View swipe = home.findViewById(R.id.home_swipe_refresh);
        TextView more = (TextView) swipe.findViewById(R.id.tv_loading);
        // Eleven refreshes in a row run into the server's refresh limit.
        for (int i = 0; i < 11; i++) {
            // The update flag is stored before each refresh.
            PrefsCache.saveBoolean(home, me + "filter_isUpdateData", true);
            home.homeFragment.onRefresh();
            int count = i + 1;
            // Each pass waits until the server's currentCount reads the pass number, so the
            // refreshes stay in order and do not overlap.
            assertTrue(until(() -> postAs("url_member_list", me, new JsonObject()).getAsJsonObject()
                    .getAsJsonObject("systemSetting").get("currentCount").getAsInt() == count));
        }
        // The result of until is not checked here; the assertion below prints the actual text if
        // the limit message never came.
        until(() -> more.getText().toString().startsWith("您已达到刷新次数上限"));
        assertTrue(more.getText().toString(), more.getText().toString().startsWith("您已达到刷新次数上限"));
        // Pull to refresh is turned off once the limit is hit.
        assertFalse(swipe.isEnabled());
        // The last member list stays cached under LastMemberList, and the page still shows the
        // three children it had before.
        assertNotNull(PrefsCache.getString2(home, "LastMemberList"));
        assertEquals(3, group(home, R.id.layout_group_member).getChildCount());
        PopupWindow tip = popup();
        assertTrue(tip instanceof TipPopupWindow);
        // A tip popup dims the activity window to half alpha while it shows.
        assertEquals(0.5f, home.getWindow().getAttributes().alpha, 0f);
        View tipWindow = tip.getContentView().getRootView();
        // A back key press and release sent through the popup's own window closes it and restores
        // full alpha.
        tipWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tipWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(tip.isShowing());
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void filterExtrasAreSentOnlyForVerifiedMembers() throws Exception {
        // li's resident city becomes 110100, which differs from the 310100 filter stored below for
        // me.
        JsonObject far = new JsonObject();
        far.addProperty("nickName", "小丽");
        far.addProperty("residentCity", 110100);
        postAs("api_modify_userbasicinfo_url", li, far);
        HomeActivity home = home();
        // The filter value is stored in preferences under a key prefixed with the member id of me.
        PrefsCache.saveString(home, me + "filter_resident", "310100");
        home.homeFragment.onRefresh();
        advance(100);
        // until must time out with li still shown: an unverified member's request leaves out the
        // resident filter.
        assertFalse(until(() -> card(home, "小丽") == null));
        // With identity verification passed, the next refresh sends the filter, so li disappears
        // while fang stays.
        UserSession.getMember().idVerifyStatus = 3;
        home.homeFragment.onRefresh();
        assertTrue(until(() -> card(home, "小丽") == null && card(home, "小芳") != null));
    }

    /** A finger down and up on the middle of the view, through its window (an activity's or a popup's). */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The root view is used, so the tap reaches the window the view sits in, even inside a
        // popup.
        finger(v.getRootView(), at[1] + v.getHeight() / 2, at[1] + v.getHeight() / 2, at[0] + v.getWidth() / 2);
    }

    @Test
    public void filterGenderPickedByFingerIsSent() throws Exception {
        HomeActivity home = home();
        UserSession.getMember().accRole = 10; // the filter right: every row, 性别 among them
        UserSession.getMember().photoLinks = new String[]{"a", "b"};
        // The filter icon is pressed with a real touch, not performClick.
        tap(bar(home, R.id.iv_title_filter));
        Intent open = nextStarted(home);
        MemberSearchFilterActivity filter = AppTestSupport.<MemberSearchFilterActivity>start(open).get();
        View sex = filter.findViewById(R.id.filter_sex_val), window = filter.getWindow().getDecorView();
        int[] at = new int[2];
        // Up to twelve drags, stopping once the bottom of the gender row fits in the window.
        for (int step = 0; step < 12; step++) {
            sex.getLocationInWindow(at);
            if (at[1] + sex.getHeight() <= window.getHeight()) break;
            long t = android.os.SystemClock.uptimeMillis(); // the finger pushes the form up and stops before it lifts
            for (int y = 400; y >= 200; y -= 50)
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, y == 400 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
            for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, action, 100, 200, 0));
            advance(300);
        }
        // Tapping the gender row opens a popup; the option 男 is found in it by its text.
        tap(sex);
        java.util.ArrayList<View> male = new java.util.ArrayList<>();
        popup().getContentView().findViewsWithText(male, "男", View.FIND_VIEWS_WITH_TEXT);
        tap(male.get(0));
        java.util.ArrayList<View> save = new java.util.ArrayList<>();
        window.findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        // Save is found by its 保存 text and tapped like a finger would.
        tap(save.get(0));
        assertTrue(filter.isFinishing());
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        // With men chosen, the male member's card appears and fang's goes.
        assertTrue(until(() -> card(home, "小刚") != null && card(home, "小芳") == null));
    }
}
