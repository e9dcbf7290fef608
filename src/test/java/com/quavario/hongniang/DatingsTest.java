/*
 * Drives the dating area end to end in Robolectric against a backend restarted for each test.
 * Helpers publish datings, enroll, confirm partners and comment straight on the server through
 * postAs, so each test starts from a known server state and then drives only the screen under
 * test. Screens are chained by hand: each test takes the intent a screen started, runs it through
 * start(), and hands an activity's result back with receiveResult, as the framework would. Most
 * tests end by reading the result back from the server. The order matters: a dating must be
 * published before its list loads, and the guest must exist before logging in as the guest.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import unnamed.PrefsCache;

/** Jobs of area E: datings (one member creates, another enrolls) and venues. */
@RunWith(RobolectricTestRunner.class)
public class DatingsTest {
    /**
     * JUnit builds a new instance for each test, so both ids start at 0; guest stays 0 until
     * guest() or guest(boolean) creates that member.
     */
    int host, guest;

    /**
     * The backend starts before any member is created; only the host exists after setup, and tests
     * add the guest when they need one.
     */
    @Before
    public void setUp() throws Exception {
        startBackend();
        unnamed.HomeFragment.instance = null; // a new app process: no home screen of an earlier test
        unnamed.DatingTabsFragment.instance = null;
        host = createMember("13900000001", "abc12345", "阿明", "M");
    }

    /** A dating published by the host on the server; returns its id. */
    int publish(String place) throws Exception {
        // Two days ahead by default, so the dating is still open for enrolment and comments.
        return publish(place, 2);
    }

    /**
     * Sent with every dating published afterwards; 0 unless a test sets it first, as
     * venuePageCallsMapsAndListsItsDatings does with 1 to tie the dating to a venue.
     */
    int branchId;

    int publish(String place, int inDays) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("activityType", 1);
        p.addProperty("genderType", 1);
        p.addProperty("chargeType", 3);
        // The L makes the product a long, so the offset is computed without int overflow; with
        // inDays -1 the time is one day in the past, with 2 it is 172800000 ms ahead, in local
        // time with no zone.
        p.addProperty("datingTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + inDays * 86400000L)));
        p.addProperty("datingLocation", place);
        p.addProperty("maxExpense", 300);
        p.addProperty("branchId", branchId);
        // Published as the host; the dating id is read from the server's answer.
        return postAs("url_publish_dating", host, p).getAsJsonObject().get("datingId").getAsInt();
    }

    HomeActivity guest(boolean agreed) throws Exception {
        // Unlike guest(), this always calls createMember, so it is used only where the guest has
        // not been created yet in the test.
        guest = createMember("13900000002", "abc12345", "小美", "F");
        // Passing 0 writes no agreement flag, so the dating tab shows the agreement screen first,
        // which browseDatingsAfterAgreeing relies on.
        return login("13900000002", agreed ? guest : 0);
    }

    /** Logs in through the app; agreedId > 0 marks that member's dating agreement as accepted. */
    HomeActivity login(String mobile, int agreedId) throws Exception {
        // The flag is keyed by member id and written before login, so it is already stored when
        // the dating tab checks it.
        if (agreedId > 0) PrefsCache.saveBoolean(RuntimeEnvironment.getApplication(), "DATING_AGREEMENT_" + agreedId, true);
        return (HomeActivity) loginThroughApp(mobile, "abc12345");
    }

    /** What the create-dating gate asks for, and some wealth. */
    static void verify(int id) {
        // Two photo links and verified status pass the create-dating gate; the wealth of 50 is
        // what hostAddsWealthToADating later reads back as the remaining wealth.
        BackendServer.grant(id, "{avatarVerifyStatus:3,idVerifyStatus:3,creditValue:10,profession:2,wealthValue:50,"
                + "photoLinks:['http://localhost/img/a','http://localhost/img/b']}");
    }

    HomeActivity openDatingTab(HomeActivity home) throws Exception {
        // The condition is never true, so this always waits the full 1500 ms.
        waitFor(() -> false, 1500); // the home tab loads first (and the tab switch is throttled for 0.9 s)
        home.findViewById(R.id.local).performClick();
        // Gives the clicked tab 100 ms of clock to run its posted work.
        advance(100);
        return home;
    }

    @Test
    public void browseDatingsAfterAgreeing() throws Exception {
        publish("静安咖啡馆");
        HomeActivity home = openDatingTab(guest(false));
        // No agreement was saved, so opening the tab first starts the agreement screen for a
        // result, naming the detail flow it leads to.
        Intent agreement = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("DatingDetail", agreement.getStringExtra("TO_ACTIVITY"));
        AgreementWebViewActivity page = AppTestSupport.<AgreementWebViewActivity>start(agreement).get();
        page.onOptionsItemSelected(new RoboMenuItem(R.id.agreement_agree));
        assertTrue(page.isFinishing());
        // The agreement screen's result goes back to home as the framework would deliver it; only
        // then does the list load.
        shadowOf(home).receiveResult(agreement, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        ListView list = (ListView) home.findViewById(android.R.id.list);
        // The list has rows only because the dating was published before the guest logged in.
        assertTrue(waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        screenshot(home, "E1-datings");
    }

    static void clickDialog(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        // DatePickerDialog and TimePickerDialog handle their own buttons as listeners, so they are
        // clicked through onClick; any other dialog must be an AlertDialog, whose button is
        // pressed.
        if (d instanceof DialogInterface.OnClickListener) ((DialogInterface.OnClickListener) d).onClick(d, button);
        else ((android.app.AlertDialog) d).getButton(button).performClick();
        // Ten ms of clock let the click's posted work run before the test checks the result.
        advance(10);
    }

    @Test
    public void createDatingWithFreeTextPlace() throws Exception {
        // Without the verified status and photos granted here, the form is blocked before it
        // opens.
        verify(host);
        HomeActivity home = openDatingTab(login("13900000001", host));
        home.getSupportActionBar().getCustomView().findViewById(R.id.create_dates).performClick();
        CreatingNewDatingActivity form = AppTestSupport.<CreatingNewDatingActivity>start(nextStarted(home)).get();
        GridView grid = (GridView) form.findViewById(R.id.activity_type_grid);
        // Selects the first activity type as a tap on that grid cell would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        form.findViewById(R.id.interested_in_time).performClick();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 2);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        // The first positive click accepts the date; the second accepts the dialog that follows
        // it, found again as the latest dialog.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.interested_in_place).performClick();
        Intent placeIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        nextStarted(form); // the same start, also kept in the plain list
        Activity place = start(placeIntent).get();
        ((TextView) place.findViewById(R.id.dating_place_text)).setText("静安咖啡馆");
        place.findViewById(R.id.add_tag_confirm).performClick();
        // The place screen's result code and data go back to the form, which then shows the
        // free-text place.
        shadowOf(form).receiveResult(placeIntent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        ((TextView) form.findViewById(R.id.dating_comment)).setText("一起喝咖啡吧");
        ((TextView) form.findViewById(R.id.et_spend_gold)).setText("10");
        form.findViewById(R.id.submit_button).performClick();
        // The latest toast is the failure message, so a form that refused to submit says why.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), form.getString(R.string.publish_confirm_message), shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // A lambda can only capture effectively final locals, so the one-element array carries the
        // started intent out of it.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = nextStarted(form)) != null, 10000));
        assertEquals(CreatingNewDatingSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(10, next[0].getIntExtra("spendUnit", 0));
        // The dating is read back as the guest, which is created here for that purpose.
        JsonObject made = postAs("url_dating_detail", guest(), obj("datingId", next[0].getIntExtra("datingId", 0))).getAsJsonObject();
        assertEquals("静安咖啡馆", made.getAsJsonObject("datingInfo").get("datingLocation").getAsString());
        // The success screen is also started, so its creation runs in the test.
        start(next[0]);
    }

    /** Taps the first dating of the list on screen; returns the detail screen once it has loaded. */
    static DatingInformationsActivity openFirstDating(Activity screen) throws Exception {
        firstRow(screen).performClick();
        DatingInformationsActivity detail = AppTestSupport.<DatingInformationsActivity>start(nextStarted(screen)).get();
        // The action button gets its text only once the detail has loaded, so non-empty text marks
        // the screen as ready.
        assertTrue(waitFor(() -> ((TextView) detail.findViewById(R.id.bt1_dating_info)).getText().length() > 0, 10000));
        return detail;
    }

    static String text(Activity a, int id) {
        // The view must exist on the screen; a missing id throws a NullPointerException here.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void datingDetailTakesAComment() throws Exception {
        int id = publish("静安咖啡馆");
        DatingInformationsActivity detail = openFirstDating(openDatingTab(guest(true)));
        assertEquals("静安咖啡馆", text(detail, R.id.date_place));
        // The second action button opens the comment input.
        detail.findViewById(R.id.bt2_dating_info).performClick();
        ((TextView) detail.findViewById(R.id.inputCommentText)).setText("几点见？");
        detail.findViewById(R.id.button_submit).performClick();
        // The comment counter on screen reaching 1 shows the post went through; the server is then
        // checked directly.
        assertTrue(waitFor(() -> "1".equals(text(detail, R.id.dating_comment_counts)), 10000));
        JsonObject page = postAs("url_dating_comments", host, obj("datingId", id, "pageNum", 0)).getAsJsonObject();
        assertEquals("几点见？", page.getAsJsonArray("commentList").get(0).getAsJsonObject().get("commentContent").getAsString());
        screenshot(detail, "E3-detail");
    }

    static void tapInPopup(int id) {
        // Taps a button in the latest popup window, which is where the first action button's menu
        // appears.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        advance(10);
    }

    @Test
    public void enrollThenCancel() throws Exception {
        int id = publish("静安咖啡馆");
        DatingInformationsActivity detail = openFirstDating(openDatingTab(guest(true)));
        detail.findViewById(R.id.bt1_dating_info).performClick();
        // The plain enrolment entry of the action popup.
        tapInPopup(R.id.btn_aply_dating);
        assertTrue(waitFor(() -> "1".equals(text(detail, R.id.dating_applycount)), 10000));
        // After enrolment the same button offers cancelling the RSVP.
        assertEquals(detail.getString(R.string.dating_action_cancel_rsvp), text(detail, R.id.bt1_dating_info));
        assertEquals(1, postAs("url_dating_detail", host, obj("datingId", id)).getAsJsonObject().getAsJsonObject("datingInfo").get("applyCount").getAsInt());
        detail.findViewById(R.id.bt1_dating_info).performClick();
        // Cancelling asks for confirmation first.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> "0".equals(text(detail, R.id.dating_applycount)), 10000));
        assertEquals(detail.getString(R.string.dating_action_enroll), text(detail, R.id.bt1_dating_info));
    }

    /** Deposit enrolment: photo gate first, then at least 5 and no more than the member's wealth. */
    @Test
    public void depositEnrollGatesAndMinimum() throws Exception {
        int id = publish("静安咖啡馆");
        // The guest gets avatar verification and 20 wealth but no photo links, so the first
        // attempt meets the photo gate.
        guest();
        BackendServer.grant(guest, "{avatarVerifyStatus:3,creditValue:10,wealthValue:20}");
        DatingInformationsActivity detail = openFirstDating(openDatingTab(login("13900000002", guest)));
        detail.findViewById(R.id.bt1_dating_info).performClick();
        tapInPopup(R.id.btn_aply_dating_deposit);
        assertEquals("您没有上传至少两张照片，不能报名约会！", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        // The gate refuses before any screen starts.
        assertNull(nextStarted(detail));
        // Setting the links in the in-memory session member gets past the gate without another
        // login.
        unnamed.UserSession.getMember().photoLinks = new String[]{"a", "b"};
        detail.findViewById(R.id.bt1_dating_info).performClick();
        tapInPopup(R.id.btn_aply_dating_deposit);
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity apply = start(intent).get();
        assertTrue(waitFor(() -> apply.findViewById(R.id.tv_wealth) != null && text(apply, R.id.tv_wealth).length() > 0, 10000));
        ((TextView) apply.findViewById(R.id.et_deposit)).setText("4");
        apply.findViewById(R.id.btn_enroll).performClick();
        assertEquals("担保的财富值至少为5！", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ((TextView) apply.findViewById(R.id.et_deposit)).setText("30");
        apply.findViewById(R.id.btn_enroll).performClick();
        assertEquals("财富值不足担保！", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ((TextView) apply.findViewById(R.id.et_deposit)).setText("8");
        apply.findViewById(R.id.btn_enroll).performClick();
        assertTrue(waitFor(() -> apply.getString(R.string.msg_enroll_ok).equals(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage()), 10000));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(apply.isFinishing());
        // The enrol screen's result reaches the detail, which updates the enrolled count.
        shadowOf(detail).receiveResult(intent, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        assertEquals("1", text(detail, R.id.dating_applycount));
        JsonObject rank = postAs("api_link_get_dating_deposit_rank", host, obj("datingId", id)).getAsJsonObject();
        // The deposit rank lists the 8 just pledged.
        assertEquals(8, rank.getAsJsonArray("depositRank").get(0).getAsInt());
    }

    @Test
    public void inviteFriendsToMyDating() throws Exception {
        int id = publish("静安咖啡馆");
        // The host follows the guest, so the guest is the only member in the host's friend list.
        postAs("url_add_follow_members", host, obj("targetId", guest(), "collectionType", 0));
        DatingInformationsActivity detail = openFirstDating(openDatingTab(login("13900000001", host)));
        detail.findViewById(R.id.bt1_dating_info).performClick();
        tapInPopup(R.id.btn_send_invitation);
        clickDialog(DialogInterface.BUTTON_POSITIVE); // what an invitation is
        clickDialog(DialogInterface.BUTTON_POSITIVE); // 0 sent, 5 left
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        SortableMemberListActivity friends = AppTestSupport.<SortableMemberListActivity>start(pick).get();
        ListView list = (ListView) friends.findViewById(R.id.city_sort_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
        // A freshly bound row is enough to tick the guest, since the click goes through the row's
        // own listener.
        list.getAdapter().getView(0, null, list).findViewById(R.id.location_list_item_chk).performClick();
        // The action bar button confirms the picked friends and sets the result.
        friends.getSupportActionBar().getCustomView().findViewById(R.id.ddapp_actionbar_btn).performClick();
        shadowOf(detail).receiveResult(pick, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        unnamed.InvitationManager invitations = unnamed.InvitationManager.create(detail);
        // Waits up to 10 s for the stored invitation count of this dating to reach 1.
        assertTrue(waitFor(() -> invitations.getInvitedCount(id, 6) == 1, 10000));
        assertTrue(invitations.exceedsInviteLimit(new int[5], id, 6)); // at most 5 per dating
        assertFalse(invitations.exceedsInviteLimit(new int[4], id, 6));
    }

    /** The first row of the list on screen, once loaded, bound as the list would bind it. */
    static android.view.View firstRow(Activity screen) throws Exception {
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // The list must hold at least one data row besides headers and footers; with 1 header and
        // 0 footers the count must reach 2.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10000));
        // Binds a new row for the first data position, which comes right after the headers.
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void hostChoosesAPartner() throws Exception {
        int id = publish("静安咖啡馆");
        // The guest enrolls on the server, so the host's management list has one applicant.
        postAs("url_dating_apply", guest(), obj("datingId", id, "action", "ENROLL"));
        DatingInformationsActivity detail = openFirstDating(openDatingTab(login("13900000001", host)));
        detail.findViewById(R.id.bt1_dating_info).performClick();
        tapInPopup(R.id.btn_aply_manage);
        Activity manage = start(nextStarted(detail)).get();
        android.view.View row = firstRow(manage);
        assertEquals("小美", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        // Choosing the applicant asks for confirmation.
        row.findViewById(R.id.txt_option).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // firstRow binds a new view on each poll, so the row's changed state shows once the list
        // reloads.
        assertTrue(waitFor(() -> firstRow(manage).findViewById(R.id.txt_second_option).getVisibility() == android.view.View.VISIBLE, 10000));
        JsonObject info = postAs("url_dating_detail", host, obj("datingId", id)).getAsJsonObject();
        assertEquals(guest, info.getAsJsonObject("participateMemberInfo").get("memberId").getAsInt());
    }

    /** A dating of the host with the guest enrolled and chosen as partner. */
    int datingWithPartner(int inDays) throws Exception {
        // A negative inDays places the dating in the past, which the evaluation tests need.
        int id = publish("静安咖啡馆", inDays);
        postAs("url_dating_apply", guest(), obj("datingId", id, "action", "ENROLL"));
        // The host confirms the guest as partner directly on the server.
        postAs("confirm_dating_participate_url", host, obj("datingId", id, "memberId", guest));
        return id;
    }

    static HomeActivity openMeTab(HomeActivity home) throws Exception {
        assertTrue(waitFor(() -> { // the tab bar ignores taps within 0.9 s of the last switch
            // Taps are ignored within 0.9 s of the last tab switch, so the tab is tapped again on
            // each poll until the summary fragment is current.
            if (!(home.currentFragment instanceof com.quavario.hongniang.fragment.UserInformationSummaryFragment)) home.findViewById(R.id.reservation).performClick();
            // The dating list entry having a click listener marks the tab as loaded.
            return home.findViewById(R.id.cl_dating_list_third) != null && home.findViewById(R.id.cl_dating_list_third).hasOnClickListeners();
        }, 10000));
        return home;
    }

    @Test
    public void partnerEvaluatesAfterTheDating() throws Exception {
        // Dated yesterday, so the partner may now grade it.
        int id = datingWithPartner(-1);
        HomeActivity home = openMeTab(login("13900000002", guest));
        home.findViewById(R.id.cl_dating_list_third).performClick();
        DatingInformationsActivity detail = openFirstDating(start(nextStarted(home)).get());
        // For a past dating with a partner, the action button offers grading.
        assertEquals(detail.getString(R.string.dating_action_grade), text(detail, R.id.bt1_dating_info));
        detail.findViewById(R.id.bt1_dating_info).performClick();
        Activity form = start(nextStarted(detail)).get();
        assertTrue(waitFor(() -> form.findViewById(R.id.evaluation_submit).getVisibility() == android.view.View.VISIBLE, 10000));
        // Score one is what the host later sees as the "差评" label.
        form.findViewById(R.id.evaluation_score_one).performClick();
        ((TextView) form.findViewById(R.id.evaluation_content)).setText("迟到了很久");
        form.findViewById(R.id.evaluation_submit).performClick();
        // Polls the server until the rating is stored.
        assertTrue(waitFor(() -> postAs("url_dating_detail", host, obj("datingId", id)).getAsJsonObject()
                .getAsJsonObject("participateMemberInfo").get("evaluationScore").getAsInt() == 1, 10000));
        ((com.quavario.hongniang.Application) RuntimeEnvironment.getApplication()).logout();
        // nextStarted removes one queued intent each poll, so this drains the queue until it is
        // empty.
        waitFor(() -> nextStarted(form) == null, 1000); // the screens the logout and the sent rating opened
        HomeActivity hostHome = openMeTab(login("13900000001", host));
        hostHome.findViewById(R.id.cl_dating_list_third).performClick();
        Activity history = start(nextStarted(hostHome)).get();
        assertEquals("差评", ((TextView) firstRow(history).findViewById(R.id.evaluator_label)).getText().toString());
    }

    @Test
    public void noEvaluationBeforeTheDating() throws Exception {
        // Two days ahead, so grading is not yet allowed.
        int id = datingWithPartner(2);
        HomeActivity home = openMeTab(login("13900000002", guest));
        home.findViewById(R.id.cl_dating_list_second).performClick(); // datings I take part in
        DatingInformationsActivity detail = openFirstDating(start(nextStarted(home)).get());
        // Before the dating the button shows a different action than grading.
        assertEquals(detail.getString(R.string.dating_action_3), text(detail, R.id.bt1_dating_info));
        try {
            // postAs is expected to throw IllegalStateException when the server refuses; reaching
            // fail() means the rating was accepted.
            postAs("url_dating_evaluation_post", guest, obj("datingId", id, "evaluationScore", 3, "evaluationText", "很愉快的约会"));
            fail();
        } catch (IllegalStateException refused) {
        }
    }

    @Test
    public void myDatingsListWhatIMade() throws Exception {
        publish("静安咖啡馆");
        HomeActivity home = openMeTab(login("13900000001", host));
        // The first list on the Me tab holds the datings the member created.
        home.findViewById(R.id.cl_dating_list_first).performClick();
        Activity mine = start(nextStarted(home)).get();
        assertEquals("静安咖啡馆", ((TextView) firstRow(mine).findViewById(R.id.dating_location)).getText().toString());
    }

    @Test
    public void hostAddsWealthToADating() throws Exception {
        verify(host);
        int id = publish("静安咖啡馆");
        DatingInformationsActivity detail = openFirstDating(openDatingTab(login("13900000001", host)));
        detail.findViewById(R.id.btn_add_spend_unit).performClick();
        Activity add = start(nextStarted(detail)).get();
        // The 50 is the wealth granted by verify(host).
        assertEquals("50", text(add, R.id.remainWealthText));
        ((TextView) add.findViewById(R.id.et_spend_value)).setText("0");
        add.findViewById(R.id.submitAddSpendUnit).performClick();
        assertEquals("追加的财富必须大于0！", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ((TextView) add.findViewById(R.id.et_spend_value)).setText("6");
        add.findViewById(R.id.submitAddSpendUnit).performClick();
        Intent[] done = new Intent[1];
        assertTrue(waitFor(() -> (done[0] = nextStarted(add)) != null, 10000));
        // The amount added comes back as an extra of the next screen.
        assertEquals(6, done[0].getIntExtra("addSpendUnit", 0));
        start(done[0]);
        // The server's spend unit for the dating reads 6 after the addition.
        assertEquals(6, postAs("url_dating_detail", host, obj("datingId", id)).getAsJsonObject().getAsJsonObject("datingInfo").get("spendUnit").getAsInt());
    }

    @Test
    public void hostRepliesFromTheCommentMessages() throws Exception {
        int id = publish("静安咖啡馆");
        // The guest comments on the server, which gives the host a message center session.
        postAs("url_dating_comments", guest(), obj("datingId", id, "commentContent", "几点见？"));
        HomeActivity home = login("13900000001", host);
        waitFor(() -> false, 1500); // the tab bar ignores taps within 0.9 s of the last switch
        home.findViewById(R.id.messages).performClick();
        // Polls for up to 30 s, moving the clock 200 ms each time so the IM poll runs.
        assertTrue(waitFor(() -> { // the IM stand-in polls every 2 s
            advance(200);
            return home.findViewById(R.id.sessionZone) != null && ((android.view.ViewGroup) home.findViewById(R.id.sessionZone)).getChildCount() > 0;
        }, 30000));
        ((android.view.ViewGroup) home.findViewById(R.id.sessionZone)).getChildAt(0).performClick();
        // The first session row opens the comment messages screen.
        Activity replies = start(nextStarted(home)).get();
        android.view.ViewGroup list = (android.view.ViewGroup) replies.findViewById(R.id.comment_list);
        assertTrue(waitFor(() -> list.getChildCount() > 0, 10000));
        assertEquals("几点见？", ((TextView) list.getChildAt(0).findViewById(R.id.comment)).getText().toString());
        list.getChildAt(0).findViewById(R.id.reply_button).performClick();
        ((TextView) replies.findViewById(R.id.message)).setText("晚上七点");
        replies.findViewById(R.id.send).performClick();
        // The list now holds the guest's comment and the host's reply.
        assertTrue(waitFor(() -> postAs("url_dating_comments", guest, obj("datingId", id, "pageNum", 0)).getAsJsonObject()
                .getAsJsonArray("commentList").size() == 2, 10000));
    }

    @Test
    public void hostBlocksUnblocksAndDeletesACommenter() throws Exception {
        int id = publish("静安咖啡馆");
        postAs("url_dating_comments", guest(), obj("datingId", id, "commentContent", "几点见？"));
        DatingInformationsActivity detail = openFirstDating(openDatingTab(login("13900000001", host)));
        ListView list = (ListView) detail.findViewById(R.id.dating_comment_listview);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10000));
        // The row is rebound on each call, since blocking and unblocking change which layouts the
        // bound row shows.
        java.util.concurrent.Callable<android.view.View> row = () -> list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.call().findViewById(R.id.add_block_layout).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The block reaches the session user's local block list.
        assertTrue(waitFor(() -> unnamed.UserSession.getUser().getBlocks().contains(String.valueOf(guest)), 10000));
        // A blocked commenter's row offers unblocking instead.
        assertEquals(android.view.View.VISIBLE, row.call().findViewById(R.id.remove_block_layout).getVisibility());
        row.call().findViewById(R.id.remove_block_layout).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> !unnamed.UserSession.getUser().getBlocks().contains(String.valueOf(guest)), 10000));
        row.call().findViewById(R.id.reply_member_layout).performClick();
        // Confirming this action removes the comment, which the server check below shows.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> postAs("url_dating_comments", host, obj("datingId", id, "pageNum", 0)).getAsJsonObject()
                .getAsJsonArray("commentList").size() == 0, 10000));
    }

    @Test
    public void fingerSwipeOnCommentThenBlockBlocksTheCommenter() throws Exception {
        int id = publish("静安咖啡馆");
        postAs("url_dating_comments", guest(), obj("datingId", id, "commentContent", "几点见？"));
        DatingInformationsActivity detail = openFirstDating(openDatingTab(login("13900000001", host)));
        ListView list = (ListView) detail.findViewById(R.id.dating_comment_listview);
        assertTrue(waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount(), 10000));
        // Scrolls the comment row into view so it has a place in the window.
        list.setSelection(list.getHeaderViewsCount()); // scrolled to the comment
        waitFor(() -> false, 100);
        // A child index counts from the first visible position; with 1 header and nothing scrolled
        // away the row is child 1.
        android.view.View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        int[] at = new int[2];
        row.getLocationInWindow(at);
        android.graphics.Rect seen = new android.graphics.Rect();
        row.getGlobalVisibleRect(seen);
        // The finger moves along the middle of the row's visible part.
        float y = seen.exactCenterY();
        // Eleven events: DOWN at 0.9 of the width, nine MOVEs stepping 0.08 left, and UP at 0.1 of
        // the width.
        for (int i = 0; i <= 10; i++) // a finger drags the row from its right end to the left
            finger(detail, i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE,
                    at[0] + row.getWidth() * (0.9f - 0.08f * i), y);
        android.view.View block = row.findViewById(R.id.add_block_layout);
        // The block button is measured after the swipe, once it has been uncovered.
        block.getLocationInWindow(at);
        finger(detail, android.view.MotionEvent.ACTION_DOWN, at[0] + block.getWidth() / 2f, at[1] + block.getHeight() / 2f);
        finger(detail, android.view.MotionEvent.ACTION_UP, at[0] + block.getWidth() / 2f, at[1] + block.getHeight() / 2f);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The block is checked in the server's sync state, not on screen.
        assertTrue(waitFor(() -> postAs("api_fetch_sync_state", host, obj()).getAsJsonObject().getAsJsonArray("blockMemberList")
                .toString().contains("\"memberId\":" + guest), 10000));
    }

    static void finger(Activity a, int action, float x, float y) {
        // Sent to the decor view so the event passes through the whole view tree as a real touch
        // does; both times are 0.
        a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        advance(10);
    }

    @Test
    public void venuePageCallsMapsAndListsItsDatings() throws Exception {
        // Ties the dating published next to venue 1.
        branchId = 1;
        publish("静安咖啡馆");
        DatingInformationsActivity detail = openFirstDating(openDatingTab(guest(true)));
        detail.findViewById(R.id.btn_shop_info).performClick();
        Activity venue = start(nextStarted(detail)).get();
        assertTrue(waitFor(() -> "正在进行的活动（1）".equals(text(venue, R.id.branch_active_num)), 10000));
        assertEquals("静安咖啡馆", text(venue, R.id.branch_name));
        venue.findViewById(R.id.phone_icon).performClick();
        // The phone icon starts a dial intent with the venue's number.
        assertEquals("tel:021-11111111", nextStarted(venue).getDataString());
        venue.findViewById(R.id.map_icon).performClick();
        Intent map = nextStarted(venue);
        // The map icon passes the venue's position as a GPS extra.
        assertEquals("121.46|31.23", map.getStringExtra("GPS"));
        start(map);
        venue.findViewById(R.id.layout_ongoing_activity).performClick();
        Activity datings = start(nextStarted(venue)).get();
        // The venue's ongoing datings list shows the host's dating.
        assertEquals("阿明", ((TextView) firstRow(datings).findViewById(R.id.tv_nick)).getText().toString());
    }

    int guest() throws Exception {
        // Creates the guest only once, so repeated calls in one test return the same id.
        if (guest == 0) guest = createMember("13900000002", "abc12345", "小美", "F");
        return guest;
    }

    /**
     * Builds a JSON object from key and value pairs: obj("datingId", 7, "pageNum", 0) gives
     * {"datingId":7,"pageNum":0}, and obj() gives {}.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        // Keys must be Strings; an odd count of arguments throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        return o;
    }
}
