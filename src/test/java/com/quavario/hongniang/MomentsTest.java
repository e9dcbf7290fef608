/*
 * Drives the app under Robolectric against a local backend to check moments end to end: posting
 * with photos or a shared link, the home, member and category feeds, paging, likes, comments,
 * whispers, deletion, likers, notifications, folding and copying. Before each test, setUp starts
 * the backend, clears static app state so the run behaves like a new process, and creates a female
 * and a male member. Seeding and server checks go through postAs with a member id, while UI steps
 * sign in through loginThroughApp and follow each started activity with nextStarted and start.
 * Asynchronous outcomes are polled with waitFor under a timeout rather than asserted at once.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quavario.hongniang.model.Moment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import backend.BackendServer;
import unnamed.MomentListFragment;

/** Jobs of area D: moments of two members, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    /**
     * Mobile numbers of the two members and the password they share; the same values feed
     * createMember and loginThroughApp, so a test can sign in as either.
     */
    static final String SHE = "13800000091", HE = "13800000092", PW = "abc12345";
    /**
     * Member ids returned by createMember; postAs takes them to act as that member on the server.
     */
    int she, he;

    /**
     * The order matters: the backend must be up before createMember posts to it, and freshProcess
     * must drop state left by an earlier test's screens before anything signs in.
     */
    @Before
    public void setUp() throws Exception {
        startBackend();
        freshProcess();
        she = createMember(SHE, PW, "小云", "F");
        he = createMember(HE, PW, "阿杰", "M");
    }

    /**
     * Clears the static singletons and closes the database helper so the next login builds the
     * home screen, tabs and member cache anew; openDetail calls it again when a second member
     * signs in within one test.
     */
    static void freshProcess() {
        unnamed.HomeFragment.instance = null; // a new app process: no home screen of an earlier test
        unnamed.HomeFragment.visible = true;
        unnamed.DatingTabsFragment.instance = null;
        unnamed.AppDatabaseHelper.closeDatabase();
        unnamed.MemberCacheDao2.instance = null;
    }

    /**
     * Posts a moment as userId and returns the id the server gives it in momentInfo.momentId; a
     * categoryId of zero or less leaves the field out of the request.
     */
    static int moment(int userId, String text, int categoryId) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("description", text);
        if (categoryId > 0) p.addProperty("categoryId", categoryId);
        return postAs("api_momentAdd_url", userId, p).getAsJsonObject().getAsJsonObject("momentInfo").get("momentId").getAsInt();
    }

    /**
     * Reads the moment's current server state as userId; tests poll its likeCount to see whether a
     * tap in the UI reached the server.
     */
    static JsonObject serverMoment(int userId, int momentId) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("momentId", momentId);
        return postAs("server_momentOpenAction", userId, p).getAsJsonObject().getAsJsonObject("momentInfo");
    }

    /**
     * Returns the comment list as userId sees it; the whisper test shows that the same moment
     * yields different lists for different viewers.
     */
    static JsonArray comments(int userId, int momentId) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("momentId", momentId);
        return postAs("server_commentListAction", userId, p).getAsJsonObject().getAsJsonArray("commentList");
    }

    /**
     * Polls the host's fragments for up to 10 seconds until one is a MomentListFragment of the
     * wanted list type and its momentData has loaded; when several match, the last one found wins,
     * and after a timeout the result can be null or a fragment without data.
     */
    static MomentListFragment feed(android.support.v4.app.FragmentActivity host, int type) throws Exception {
        MomentListFragment[] found = new MomentListFragment[1];
        waitFor(() -> {
            // getFragments can return null before any fragment is added, so an empty list is
            // iterated in that case.
            for (Fragment f : host.getSupportFragmentManager().getFragments() == null ? new java.util.ArrayList<Fragment>()
                    : host.getSupportFragmentManager().getFragments())
                if (f instanceof MomentListFragment && ((MomentListFragment) f).getListType() == type) found[0] = (MomentListFragment) f;
            return found[0] != null && found[0].momentData != null;
        }, 10000);
        return found[0];
    }

    /**
     * Builds the row at position straight from the adapter with no recycled view, so it works
     * before the list has laid out children; clicks on it reach the listeners the adapter
     * attached.
     */
    static View card(MomentListFragment f, int position) {
        ListView list = (ListView) f.getView().findViewById(R.id.moment_listview);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The detail screen of the first card of the home feed. */
    MomentDetailActivity openDetail(String mobile) throws Exception {
        if (unnamed.UserSession.getUser() != null) { // the next member signs in, after a logout as Settings does
            ((Application) RuntimeEnvironment.getApplication()).logout();
            // advance(0) runs the pending main-looper tasks of the logout; the loop then drains
            // every intent it started, so the nextStarted calls after login see only the login's
            // activities.
            advance(0);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            // Without this, the next login would reuse the previous member's home screen and
            // caches.
            freshProcess();
        }
        HomeActivity home = (HomeActivity) loginThroughApp(mobile, PW);
        // The first card of the ALL feed is the newest moment this member can see, as
        // feedPagesOnFooterClick shows, so a test opens the moment it posted last.
        card(feed(home, Moment.ALL), 0).performClick();
        MomentDetailActivity detail = (MomentDetailActivity) start(nextStarted(home)).get();
        // The detail layout fills in after start, so the comment box is awaited before any caller
        // uses it.
        waitFor(() -> detail.findViewById(R.id.commentEdit) != null, 5000);
        return detail;
    }

    /**
     * Types the text and taps send; the edit box emptying within 10 seconds is taken as the sign
     * the send went through, and callers then check the comment on the server.
     */
    static void comment(Activity detail, String text) throws Exception {
        ((TextView) detail.findViewById(R.id.commentEdit)).setText(text);
        detail.findViewById(R.id.sendComment).performClick();
        waitFor(() -> ((TextView) detail.findViewById(R.id.commentEdit)).length() == 0, 10000);
    }

    /**
     * Gives the message of the latest AlertDialog, or the string form of any other dialog, which
     * is "null" when none has been shown; this lets it serve both in contains checks and as an
     * assertion message without a null test.
     */
    static String dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d instanceof android.app.AlertDialog ? String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()) : String.valueOf(d);
    }

    /** The composer's success dialog, answered with OK; the composer then closes. */
    static void confirm(Activity compose) throws Exception {
        // The current dialog text is the failure message, so a timeout shows which dialog appeared
        // instead of the success one.
        assertTrue(dialog(), waitFor(() -> dialog().contains("发布成功"), 10000));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Tapping OK closes the composer; its finishing is the last step before the caller reads
        // the moment back from the server.
        assertTrue(waitFor(compose::isFinishing, 2000));
    }

    /**
     * Depth-first search of a view tree for the first ListView, returning null when there is none;
     * it serves screens whose list is not looked up by id.
     */
    static ListView firstList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = firstList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * Writes a real 64 by 48 PNG into the cache directory and returns its file Uri, so native
     * decoding yields a bitmap, unlike the text file in postMomentWithPhotoFromHome.
     */
    static Uri photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /**
     * She sees his moment on a home card with its text and author name, and the like tapped on the
     * card reaches the server.
     */
    @Test
    public void feedShowsMomentsAndLikesFromCard() throws Exception {
        int id = moment(he, "周末去爬山", 0);
        HomeActivity home = (HomeActivity) loginThroughApp(SHE, PW);
        MomentListFragment all = feed(home, Moment.ALL);
        // Only he has posted, and the feed shows her the other gender's moments, so exactly one
        // card is expected.
        assertEquals(1, all.momentData.momentList.size());
        View card = card(all, 0);
        assertEquals("周末去爬山", text(card, R.id.textview_description));
        assertEquals("阿杰", text(card, R.id.textview_member_name));
        card.findViewById(R.id.linearlayout_like).performClick();
        // The like request runs asynchronously, so likeCount is polled until it reads 1.
        assertTrue(waitFor(() -> serverMoment(she, id).get("likeCount").getAsInt() == 1, 10000));
    }

    // B7: the feed shows the other gender's moments only, until "男女都看" is chosen.
    @Test
    public void genderFilterOtherGenderOnlyThenBoth() throws Exception {
        moment(he, "周末去爬山", 0);
        // A second female member posts too; the count of 1 on the next lines shows her moment is
        // filtered out of the first load.
        moment(createMember("13800000093", PW, "小雨", "F"), "一起喝茶", 0);
        HomeActivity home = (HomeActivity) loginThroughApp(SHE, PW);
        MomentListFragment all = feed(home, Moment.ALL);
        assertEquals(1, all.momentData.momentList.size());
        // The trumpet icon opens a single-choice dialog; item 1 followed by OK reloads the feed,
        // and the same fragment's list growing to 2 shows the reload happens in place.
        home.getSupportActionBar().getCustomView().findViewById(R.id.iv_title_trumpet).performClick();
        android.app.AlertDialog choice = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(1);
        choice.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> all.momentData.momentList.size() == 2, 10000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes real bytes, so a file that is no picture gives no bitmap
    public void postMomentWithPhotoFromHome() throws Exception {
        HomeActivity home = (HomeActivity) loginThroughApp(SHE, PW);
        // The create icon opens a popup window, whose broadcast item starts the composer.
        home.getSupportActionBar().getCustomView().findViewById(R.id.iv_title_create).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ui_moment_broadcast).performClick();
        ReleaseMomentActivity compose = (ReleaseMomentActivity) start(nextStarted(home)).get();
        compose.contentEdit.setText("今天的晚霞");
        AdapterView<?> grid = (AdapterView<?>) compose.findViewById(R.id.moment_compose_gvPhotos);
        // Tapping grid position 0 starts a picker; receiveResult then returns a Uri to the
        // composer as if the member had picked it.
        grid.performItemClick(null, 0, 0);
        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        // A file named .png that holds only text; under native graphics it decodes to no bitmap.
        java.nio.file.Files.write(notAnImage.toPath(), "no picture".getBytes());
        shadowOf(compose).receiveResult(nextStarted(compose), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        assertTrue(dialog(), dialog().contains("图片读取失败"));
        // The grid still has one item, so the failed read added nothing.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        shadowOf(compose).receiveResult(nextStarted(compose), Activity.RESULT_OK, new Intent().setData(photo("sunset")));
        // The real PNG decodes, and the grid grows by one item.
        assertEquals(2, grid.getAdapter().getCount());
        // The send button sits in the composer's custom action bar view.
        compose.getSupportActionBar().getCustomView().findViewById(R.id.moment_compose_btnSelect).performClick();
        confirm(compose);

        // He lists her moments by type MEMBER and attachId, so the check reads what other members
        // see of her posting.
        JsonObject p = new JsonObject();
        p.addProperty("type", Moment.MEMBER);
        p.addProperty("attachId", she);
        JsonArray mine = postAs("moment_list_url", he, p).getAsJsonObject().getAsJsonArray("momentList");
        assertEquals(1, mine.size());
        JsonObject info = mine.get(0).getAsJsonObject().getAsJsonObject("momentInfo");
        assertEquals("今天的晚霞", info.get("description").getAsString());
        String link = info.getAsJsonArray("photoLinks").get(0).getAsString();
        // The first photo link must download with a non-empty body, proving the upload reached the
        // server.
        assertTrue(new URL(link).openStream().readAllBytes().length > 0);
    }

    @Test
    public void detailCommentsAndLikes() throws Exception {
        int id = moment(he, "新开的面馆", 0);
        MomentDetailActivity detail = openDetail(SHE);
        assertEquals("阿杰", ((TextView) detail.findViewById(R.id.txtNickName)).getText().toString());
        detail.findViewById(R.id.emoji_btn).performClick(); // the emoji button swaps its icon
        comment(detail, "看起来不错");
        // The first comment the author sees on the server carries the text typed in the detail
        // screen.
        assertEquals("看起来不错", comments(he, id).get(0).getAsJsonObject().get("commentContent").getAsString());
        ListView list = (ListView) detail.findViewById(R.id.list);
        // Adapter position 0 is the header row holding the moment, its like control and counter.
        View header = list.getAdapter().getView(0, null, list);
        header.findViewById(R.id.likeContainer).performClick();
        assertTrue(waitFor(() -> serverMoment(he, id).get("likeCount").getAsInt() == 1, 10000));
        TextView count = (TextView) header.findViewById(R.id.like_count_view);
        // The header counter updates after the server answers, so its text is polled as well.
        assertTrue(waitFor(() -> "1".equals(count.getText().toString()), 5000));
        header.findViewById(R.id.likeContainer).performClick(); // the second tap unlikes
        // With no likes left the counter returns to its label text, and the server count reads 0.
        assertTrue(waitFor(() -> "赞".equals(count.getText().toString()), 5000));
        assertEquals(0, serverMoment(he, id).get("likeCount").getAsInt());
    }

    @Test
    public void feedPagesOnFooterClick() throws Exception {
        // Twenty-one moments, one more than the first page of 20 asserted below.
        for (int i = 1; i <= 21; i++) moment(he, "第" + i + "条", 0);
        MomentListFragment all = feed((HomeActivity) loginThroughApp(SHE, PW), Moment.ALL);
        assertEquals(20, all.momentData.momentList.size());
        // The feed is newest first: the last moment posted heads the list.
        assertEquals("第21条", all.momentData.momentList.get(0).momentInfo.description);
        ListView list = (ListView) all.getView().findViewById(R.id.moment_listview);
        // The footer is the adapter's last item.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertTrue(text(footer, R.id.load_more_hint).startsWith("点击加载更多"));
        footer.performClick();
        assertTrue(waitFor(() -> all.momentData.momentList.size() == 21, 10000));
        // The next page appends the single oldest moment at index 20, after the 20 already shown.
        assertEquals("第1条", all.momentData.momentList.get(20).momentInfo.description);
        assertTrue(waitFor(() -> text(footer, R.id.load_more_hint).startsWith("已经全部加载"), 5000));
        // Once everything has loaded, the hint changes and the footer stops taking clicks.
        assertFalse(footer.isClickable());
    }

    /**
     * Builds the detail list's header row, adapter position 0, from a fresh getView call.
     */
    static View header(Activity detail) throws Exception {
        ListView list = (ListView) detail.findViewById(R.id.list);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void onlyAuthorDeletesMoment() throws Exception {
        int id = moment(he, "只有我能删", 0);
        MomentDetailActivity other = openDetail(SHE);
        // On another member's moment the button does not read as delete; tapping it opens the
        // report-type dialog.
        TextView btn = (TextView) header(other).findViewById(R.id.followBtn);
        assertNotEquals("删除", btn.getText().toString());
        btn.performClick();
        assertEquals("选择举报类型", String.valueOf(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        JsonObject p = new JsonObject();
        p.addProperty("momentId", id);
        p.addProperty("action", "REMOVE");
        // The server must refuse a REMOVE by a non-author; postAs surfaces the refusal as an
        // IllegalStateException whose message carries the server's code.
        try {
            postAs("server_moment_action", she, p);
            fail("a member removed another's moment");
        } catch (IllegalStateException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("2903"));
        }

        // openDetail logs her out and signs him in, so the second half runs as the author.
        MomentDetailActivity mine = openDetail(HE);
        btn = (TextView) header(mine).findViewById(R.id.followBtn);
        assertEquals("删除", btn.getText().toString());
        btn.performClick();
        // Delete asks for confirmation first; OK sends the removal and finishes the detail screen.
        assertTrue(dialog().contains("删除该动态"));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(mine::isFinishing, 10000));
        // The detail screen finishes with this result code, which the caller receives with the
        // result.
        assertEquals(200001, shadowOf(mine).getResultCode());
        // After removal her feed holds no moments at all.
        assertEquals(0, postAs("moment_list_url", she, new JsonObject()).getAsJsonObject().getAsJsonArray("momentList").size());
    }

    @Test
    public void authorOpensLikersList() throws Exception {
        int id = moment(he, "谁赞了我", 0);
        // The same like request object is sent as her and then as a third member, giving two
        // likes.
        JsonObject like = new JsonObject();
        like.addProperty("momentId", id);
        like.addProperty("action", "LIKE");
        postAs("server_moment_action", she, like);
        int third = createMember("13800000093", PW, "小美", "F");
        // The third member gets an avatar thumbnail link on the backend, so the likers strip has
        // an image to load.
        BackendServer.grant(third, "{avatarThumbnailLink:'" + BackendServer.baseUrl() + "img/a.png'}");
        postAs("server_moment_action", third, like);
        MomentDetailActivity detail = openDetail(HE);
        View avatars = detail.findViewById(R.id.moment_avatar);
        assertTrue(waitFor(() -> avatars.getVisibility() == View.VISIBLE, 10000));
        // The footer container is expected to hold exactly two children once the like data has
        // loaded.
        assertTrue(waitFor(() -> ((ViewGroup) detail.findViewById(R.id.footerContainer)).getChildCount() == 2, 10000));
        Intent[] started = new Intent[1];
        // The avatar strip may ignore clicks until it is ready, so the click is repeated until an
        // activity start is captured.
        assertTrue(waitFor(() -> {
            avatars.performClick();
            return (started[0] = nextStarted(detail)) != null;
        }, 10000));
        Intent open = started[0];
        // The likers screen is opened with this list kind and the moment id as extras.
        assertEquals(9, open.getIntExtra("members.list", 0));
        assertEquals(id, open.getIntExtra("momentId", 0));
        MemberListActivity likers = (MemberListActivity) start(open).get();
        ListView[] list = new ListView[1];
        // The likers list is found by walking the window's views and must show at least one
        // member.
        assertTrue(waitFor(() -> (list[0] = firstList(likers.getWindow().getDecorView())) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() >= 1, 10000));
    }

    @Test
    public void whisperSeenOnlyByTheTwoInvolved() throws Exception {
        int third = createMember("13800000093", PW, "小美", "F");
        int id = moment(he, "悄悄话", 0);
        JsonObject c = new JsonObject();
        c.addProperty("momentId", id);
        c.addProperty("commentContent", "只给你看");
        c.addProperty("whisper", true);
        // She comments as a whisper; the third member then reuses the same object to post a public
        // comment.
        postAs("server_commentSaveAction", she, c);
        c.addProperty("commentContent", "大家好");
        c.addProperty("whisper", false);
        postAs("server_commentSaveAction", third, c);
        // The author and the whisperer each see both comments, while the third member sees only
        // the public one.
        assertEquals(2, comments(he, id).size());
        assertEquals(2, comments(she, id).size());
        assertEquals(1, comments(third, id).size());

        MomentDetailActivity detail = openDetail("13800000093");
        ListView list = (ListView) detail.findViewById(R.id.list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3, 10000)); // header, one comment, footer
        // Row 1, just below the header, is the public comment.
        assertEquals("大家好", text(list.getAdapter().getView(1, null, list), R.id.txtMainContent));
        ListView mine = (ListView) openDetail(HE).findViewById(R.id.list);
        // The author's adapter counts four items: header, two comments and footer.
        assertTrue(waitFor(() -> mine.getAdapter().getCount() == 4, 10000));
        mine.getAdapter().getView(2, null, mine); // the author's screen holds the whisper row (the adapter hides it)
    }

    @Test
    public void fingerSwipeOnCommentThenBlockBlocksTheCommenter() throws Exception {
        int id = moment(he, "周末去爬山", 0);
        JsonObject c = new JsonObject();
        c.addProperty("momentId", id);
        c.addProperty("commentContent", "我也想去");
        postAs("server_commentSaveAction", she, c);
        MomentDetailActivity detail = openDetail(HE);
        ListView list = (ListView) detail.findViewById(R.id.list);
        // Three items means the header, her comment and the footer have all loaded.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 3, 10000)); // header, the comment, footer
        list.setSelection(1); // scrolled to the comment
        // A condition that stays false makes waitFor run out its 100 ms, giving the list time to
        // lay out the selection.
        waitFor(() -> false, 100);
        // getChildAt takes an index among visible children, so the adapter position is shifted by
        // the first visible position.
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        android.graphics.Rect seen = new android.graphics.Rect();
        row.getGlobalVisibleRect(seen);
        // Eleven events drag the row left: down at 90 percent of its width, moves in steps of 8
        // percent, and up at 0.9 minus 0.8, that is 10 percent.
        for (int i = 0; i <= 10; i++) // a finger drags the row from its right end to the left
            DatingsTest.finger(detail, i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP
                    : android.view.MotionEvent.ACTION_MOVE, seen.left + seen.width() * (0.9f - 0.08f * i), seen.exactCenterY());
        // The swipe reveals the row's block button; a down and up at its centre taps it.
        row.findViewById(R.id.layoutBlock).getGlobalVisibleRect(seen);
        DatingsTest.finger(detail, android.view.MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY());
        DatingsTest.finger(detail, android.view.MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY());
        DatingsTest.clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        // The block is confirmed once his sync state lists her member id among blocked members.
        assertTrue(waitFor(() -> postAs("api_fetch_sync_state", he, new JsonObject()).getAsJsonObject().getAsJsonArray("blockMemberList")
                .toString().contains("\"memberId\":" + she), 10000));
    }

    @Test
    public void memberMomentsFromMeTabWithPostMenu() throws Exception {
        moment(she, "我的第一条动态", 0);
        HomeActivity home = (HomeActivity) loginThroughApp(SHE, PW);
        // The pause lets startup work of the home screen finish before the tab is tapped.
        Thread.sleep(1000);
        home.findViewById(R.id.reservation).performClick();
        // The more link is usable only after the tab has filled in and attached its click
        // listener.
        assertTrue(waitFor(() -> home.findViewById(R.id.txtMoreContainer) != null
                && home.findViewById(R.id.txtMoreContainer).hasOnClickListeners(), 10000));
        home.findViewById(R.id.txtMoreContainer).performClick();
        MomentListActivity list = (MomentListActivity) start(nextStarted(home)).get();
        MomentListFragment f = feed(list, Moment.MEMBER);
        assertEquals("我的第一条动态", text(card(f, 0), R.id.textview_description));
        // The post menu item starts the composer with the signed-in member's id as MEMBER_ID.
        list.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_post_moment));
        Intent post = nextStarted(list);
        assertEquals(ReleaseMomentActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(she, post.getIntExtra("MEMBER_ID", 0));
    }

    @Test
    public void categoryListOpensTwoPartCategoryFeed() throws Exception {
        // Two moments in different categories, so the category feed can show that it filters.
        moment(he, "红烧肉", 1);
        moment(he, "在路上", 2);
        HomeActivity home = (HomeActivity) loginThroughApp(SHE, PW);
        Thread.sleep(1000);
        home.findViewById(R.id.participation).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.square_gridview) != null, 5000));
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.square_gridview);
        // Position 5 of the square grid starts the category list activity.
        grid.performItemClick(null, 5, 5);
        MomentCategoryListActivity cats = (MomentCategoryListActivity) start(nextStarted(home)).get();
        ListView[] lists = new ListView[1];
        boolean shown = waitFor(() -> (lists[0] = firstList(cats.getWindow().getDecorView())) != null
                && lists[0].getAdapter() != null && lists[0].getAdapter().getCount() >= 2, 10000);
        // On failure the message shows the list found, its adapter and any dialog, to tell which
        // step stalled.
        assertTrue(lists[0] + " " + (lists[0] == null ? null : lists[0].getAdapter()) + " " + dialog(), shown);
        ListView list = lists[0];
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("晒美食", text(row, R.id.item_label));
        row.performClick();
        TwoPartMomentCategoryActivity two = (TwoPartMomentCategoryActivity) start(nextStarted(cats)).get();
        // The two-part screen's CATEGORY feed shows one moment, the one posted with category 1
        // under the first row's label.
        MomentListFragment f = feed(two, Moment.CATEGORY);
        assertTrue(waitFor(() -> f.momentData.momentList.size() == 1, 5000));
        assertEquals("红烧肉", f.momentData.momentList.get(0).momentInfo.description);
    }

    @Test
    public void likeAndCommentNotifyAuthorThroughMessages() throws Exception {
        int id = moment(he, "海边日落", 0);
        JsonObject like = new JsonObject();
        like.addProperty("momentId", id);
        like.addProperty("action", "LIKE");
        // Her like and her comment each give the author a notification to find under messages.
        postAs("server_moment_action", she, like);
        JsonObject c = new JsonObject();
        c.addProperty("momentId", id);
        c.addProperty("commentContent", "真美");
        postAs("server_commentSaveAction", she, c);

        HomeActivity home = (HomeActivity) loginThroughApp(HE, PW);
        Thread.sleep(1000);
        home.findViewById(R.id.messages).performClick();
        View[] row = new View[1];
        // Each poll advances the looper 500 ms and keeps the last clickable child of the session
        // zone as the moment-notification entry.
        assertTrue(waitFor(() -> {
            advance(500);
            ViewGroup zone = (ViewGroup) home.findViewById(R.id.sessionZone);
            for (int i = 0; zone != null && i < zone.getChildCount(); i++)
                if (zone.getChildAt(i).hasOnClickListeners()) row[0] = zone.getChildAt(i);
            return row[0] != null;
        }, 15000));
        row[0].performClick();
        MomentNotificationActivity notes = (MomentNotificationActivity) start(nextStarted(home)).get();
        ViewGroup rows = (ViewGroup) notes.findViewById(R.id.sessionList);
        // Two rows match the one like and one comment posted above.
        assertTrue(waitFor(() -> { advance(500); return rows.getChildCount() == 2; }, 10000));
        rows.getChildAt(0).performClick();
        Intent open = nextStarted(notes);
        // Tapping a notification opens the moment's detail with its id under MOMENT_ID.
        assertEquals(id, open.getIntExtra("MOMENT_ID", 0));
        MomentDetailActivity detail = (MomentDetailActivity) start(open).get();
        assertTrue(waitFor(() -> detail.findViewById(R.id.txtNickName) != null
                && "阿杰".equals(text(detail.getWindow().getDecorView(), R.id.txtNickName)), 10000));
    }

    @Test
    public void webPageSharedToMomentsCarriesLink() throws Exception {
        loginThroughApp(SHE, PW);
        // The web page is opened directly with its url and title extras rather than through a
        // menu.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", BackendServer_url("about")).putExtra("title", "关于");
        WebviewActivity page = (WebviewActivity) start(web).get();
        // Sharing the current page starts the composer with the page shown as an attachment.
        page.shareCurrentPage();
        ReleaseMomentActivity compose = (ReleaseMomentActivity) start(nextStarted(page)).get();
        assertEquals(View.VISIBLE, compose.findViewById(R.id.attachment_view_container).getVisibility());
        compose.contentEdit.setText("推荐这个页面");
        compose.getSupportActionBar().getCustomView().findViewById(R.id.moment_compose_btnSelect).performClick();
        confirm(compose);
        JsonObject p = new JsonObject();
        p.addProperty("type", Moment.MEMBER);
        p.addProperty("attachId", she);
        JsonObject info = postAs("moment_list_url", he, p).getAsJsonObject().getAsJsonArray("momentList").get(0)
                .getAsJsonObject().getAsJsonObject("momentInfo");
        // The posted moment carries the page URL as attachLink, read back through his view of her
        // moments.
        assertEquals(BackendServer_url("about"), info.get("attachLink").getAsString());
    }

    /**
     * Builds a page URL on the local backend, used both to open the page and to compare the shared
     * link.
     */
    static String BackendServer_url(String page) {
        return backend.BackendServer.baseUrl() + page;
    }

    // A moment of more than six lines shows its expand button, which unfolds it.
    @Test
    public void longMomentShowsExpandButtonAndUnfolds() throws Exception {
        // Eight lines joined by newline characters, two more than the six a card shows folded.
        moment(he, "一\n二\n三\n四\n五\n六\n七\n八", 0);
        HomeActivity home = (HomeActivity) loginThroughApp(SHE, PW);
        ListView list = (ListView) feed(home, Moment.ALL).getView().findViewById(R.id.moment_listview);
        // The real list children are used instead of card, because heights exist only after
        // layout; each poll advances 50 ms so layout can run.
        assertTrue(waitFor(() -> { advance(50); return list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.imagebutton_guest).isShown(); }, 5000));
        TextView text = (TextView) list.getChildAt(0).findViewById(R.id.textview_description);
        // The folded height is recorded, and tapping the expand button must make the text taller
        // within 2 seconds.
        int folded = text.getHeight();
        list.getChildAt(0).findViewById(R.id.imagebutton_guest).performClick();
        assertTrue(waitFor(() -> { advance(50); return text.getHeight() > folded; }, 2000));
    }

    @Test
    public void longPressCopiesMomentText() throws Exception {
        moment(he, "可以复制的文字", 0);
        HomeActivity home = (HomeActivity) loginThroughApp(SHE, PW);
        // A long press on the card's text copies it, and the clipboard then holds exactly the
        // posted text.
        card(feed(home, Moment.ALL), 0).findViewById(R.id.textview_description).performLongClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("可以复制的文字", String.valueOf(clip.getText()));
    }
}
