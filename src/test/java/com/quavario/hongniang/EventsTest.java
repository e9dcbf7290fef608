/*
 * Robolectric tests that drive the events page of the dating tab against a local backend. setUp
 * starts the backend, creates the member whose id is kept in me, and stores the dating agreement
 * flag for that member. login then optionally grants verification and logs in through the app.
 * Helpers open the event list, a row's detail screen, the detail menu and the latest dialog, and
 * each test builds its scenario from them. Server state is checked by polling postAs until it
 * matches what the UI should have caused.
 */
package com.quavario.hongniang;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavario.hongniang.model.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.PrefsCache;

/** Jobs of area F: events from the dating tab's second page. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * Member id from setUp, used for grants, preference keys and every postAs call.
     */
    int me;

    /**
     * Runs before each test, so each test gets its own backend start and freshly created member.
     */
    @Before
    public void setUp() throws Exception {
        startBackend();
        me = createMember("13900000003", "abc12345", "阿强", "M");
        // The key is built from the member id, so the flag holds only for this member.
        PrefsCache.saveBoolean(RuntimeEnvironment.getApplication(), "DATING_AGREEMENT_" + me, true);
    }

    /**
     * Deliberately left without a closing brace: callers append either more fields and "}" (as
     * login does with creditValue and wealthValue) or just "}".
     */
    static final String VERIFIED = "{avatarVerifyStatus:3,idVerifyStatus:3,profession:2,photoLinks:['http://localhost/img/a','http://localhost/img/b']";

    /**
     * Grants are made before logging in, so the server already holds them when the app logs in;
     * with false the member stays unverified.
     */
    HomeActivity login(boolean verified) throws Exception {
        if (verified) BackendServer.grant(me, VERIFIED + ",creditValue:80,wealthValue:50}");
        HomeActivity home = (HomeActivity) loginThroughApp("13900000003", "abc12345");
        // The condition never holds, so this only lets 1500 ms pass.
        waitFor(() -> false, 1500); // the tab switch is throttled for 0.9 s
        home.findViewById(R.id.local).performClick();
        advance(100);
        return home;
    }

    /** The event list of the dating tab's second page, once loaded. */
    static ListView eventList(HomeActivity home) throws Exception {
        // The event page is reached through a button in the action bar's custom view, not through
        // the pager itself.
        home.getSupportActionBar().getCustomView().findViewById(R.id.event_main).performClick();
        // A one-element array lets the lambda hand the found list back, since captured locals must
        // be effectively final.
        ListView[] found = new ListView[1];
        // Polls up to 10 s and fails the test if no matching list appears.
        assertTrue(waitFor(() -> (found[0] = find((ViewGroup) home.findViewById(R.id.tab_pager))) != null, 10000));
        return found[0];
    }

    /**
     * Depth-first search that returns the first ListView in child order whose adapter holds more
     * than two items and starts with an Event, or null if none does. The count rule lets callers
     * use row 2, and a match in a subtree is found again by a second call.
     */
    static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ListView && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() > 2
                    && ((ListView) v).getAdapter().getItem(0) instanceof Event) return (ListView) v;
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) return find((ViewGroup) v);
        }
        return null;
    }

    static View row(ListView list, int position) {
        // Passing null as convertView builds a fresh row each time, not attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps an event of the list; returns its detail screen. */
    static EventDetailActivity openEvent(HomeActivity home, int position) throws Exception {
        ListView list = eventList(home);
        row(list, position).performClick();
        EventDetailActivity detail = AppTestSupport.<EventDetailActivity>start(nextStarted(home)).get();
        // The condition never holds, so this only gives the detail screen 500 ms to load.
        waitFor(() -> false, 500);
        return detail;
    }

    /** The event item of the detail menu with that title, as the menu shows now. */
    static RoboMenuItem menu(Activity a, String title) {
        // A new menu is built on every call, so it reflects the activity's current state; null
        // means no item with that title, which tests poll for.
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) return (RoboMenuItem) menu.getItem(i);
        return null;
    }

    /**
     * Returns "" when there is no dialog, it is not showing, or it has no message view, so tests
     * can compare strings without null checks.
     */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /**
     * Assumes the latest dialog is an AlertDialog; advancing 10 ms lets the click's work run.
     */
    static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(10);
    }

    static EventApplicationActivity apply(EventDetailActivity detail) throws Exception {
        menu(detail, "报名").click();
        // The detail starts the form for a result, so the intent is taken from the shadow's
        // started-for-result record.
        return AppTestSupport.<EventApplicationActivity>start(shadowOf(detail).getNextStartedActivityForResult().intent).get();
    }

    @Test
    public void browseEvents() throws Exception {
        ListView list = eventList(login(false));
        assertEquals("周末单身派对", ((TextView) row(list, 0).findViewById(R.id.event_name)).getText().toString());
        assertEquals("进入会场", ((TextView) row(list, 2).findViewById(R.id.event_btn_enter)).getText().toString());
    }

    @Test
    public void enrollInAFreeEventThenCancel() throws Exception {
        BackendServer.setEvent(1, "{ageStart:20,ageEnd:0}"); // 20岁以上: no upper bound; the member, born 1990, is well above 20
        EventDetailActivity detail = openEvent(login(true), 0);
        EventApplicationActivity form = apply(detail);
        ((TextView) form.findViewById(R.id.other_phone)).setText("13900000003");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok_event_application1));
        // The age rule must pass; the dialog shown instead is confirmed with positive.
        assertNotEquals(form.getString(R.string.age_not_match_text), message());
        positive();
        // Polls the server until event 1's ticketStatus is 1.
        assertTrue(waitFor(() -> postAs("server_eventDetailAction", me, DatingsTest.obj("eventId", 1)).getAsJsonObject().get("ticketStatus").getAsInt() == 1, 10000));
        // Robolectric does not return the form's result to the detail by itself, so the test
        // delivers RESULT_OK with request code 2.
        detail.onActivityResult(2, Activity.RESULT_OK, null);
        // The menu swaps to the cancel item once the detail has reloaded.
        assertTrue(waitFor(() -> menu(detail, "取消报名") != null, 10000));
        menu(detail, "取消报名").click();
        positive();
        assertTrue(waitFor(() -> menu(detail, "报名") != null, 10000));
        // After cancelling, the server's ticketStatus for event 1 must be back at 0.
        assertEquals(0, postAs("server_eventDetailAction", me, DatingsTest.obj("eventId", 1)).getAsJsonObject().get("ticketStatus").getAsInt());
    }

    @Test
    public void paidTicketStaysUnpaid() throws Exception {
        EventDetailActivity detail = openEvent(login(true), 1);
        EventApplicationActivity form = apply(detail);
        ((TextView) form.findViewById(R.id.other_phone)).setText("13900000003");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok_event_application1));
        // Submitting with the extra info field empty is rejected with this message.
        assertEquals("附件信息不能为空！", message());
        ((TextView) form.findViewById(R.id.extra_info)).setText("13800000000");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok_event_application1));
        positive();
        // The confirm step opens a popup window; its submit button starts the payment.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_submit).performClick();
        // Waits up to 30 s for a failed-payment message, after which the ticket must still be 0 on
        // the server.
        assertTrue(waitFor(() -> message().contains("支付失败"), 30000));
        assertEquals(0, postAs("server_eventDetailAction", me, DatingsTest.obj("eventId", 2)).getAsJsonObject().get("ticketStatus").getAsInt());
    }

    /** Gates of the application form: a photo not verified stops it; then wealth below the event's. */
    @Test
    public void applicationGates() throws Exception {
        HomeActivity home = login(false);
        EventApplicationActivity form = apply(openEvent(home, 0));
        // Unverified, the form shows the photo prompt and has no phone field.
        assertEquals(form.getString(R.string.upload_head_photo), message());
        assertNull(form.findViewById(R.id.other_phone));
        // The server and the cached session member are both updated, since the form reads the
        // cached one.
        BackendServer.grant(me, VERIFIED + "}");
        com.quavario.hongniang.model.Member m = unnamed.UserSession.getMember(); // as a profile refresh would
        m.avatarVerifyStatus = m.idVerifyStatus = 3;
        m.profession = 2;
        m.photoLinks = new String[] {"a", "b"};
        form = apply(openEvent(home, 1));
        ((TextView) form.findViewById(R.id.other_phone)).setText("13900000003");
        ((TextView) form.findViewById(R.id.extra_info)).setText("13800000000");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok_event_application1));
        // The expected text is the wealth message formatted with 10.
        assertEquals(String.format(form.getString(R.string.wealth_too_less_text), 10), message());
    }

    @Test
    public void livePageCountsAndListsMembers() throws Exception {
        // A ticket for event 3 is placed before logging in.
        postAs("place_event", me, DatingsTest.obj("eventId", 3, "mobileNum", "13900000003"));
        BackendServer.grant(me, "{administration:{eventAdmin:true,type:1}}"); // on-site members: checked-in ticket (5) or event admin
        HomeActivity home = login(true);
        ListView list = eventList(home);
        // Row 2 is the one whose button reads "进入会场", as browseEvents checks.
        row(list, 2).findViewById(R.id.event_btn_enter).performClick();
        Activity live = start(nextStarted(home)).get();
        // Waits until the male count on the live page reads "1".
        assertTrue(waitFor(() -> "1".equals(((TextView) live.findViewById(R.id.maleNum)).getText().toString()), 10000));
        live.findViewById(R.id.maleContainer).performClick();
        Activity members = start(nextStarted(live)).get();
        ListView men = (ListView) members.findViewById(android.R.id.list);
        // Waits until the member list has loaded at least one row; the first must be this member.
        assertTrue(waitFor(() -> men.getAdapter() != null && men.getAdapter().getCount() > 0, 10000));
        assertEquals("阿强", ((TextView) row(men, 0).findViewById(R.id.memberNameView)).getText().toString());
    }

    @Test
    public void applyToBecomeAStarMember() throws Exception {
        HomeActivity home = login(true);
        home.getSupportActionBar().getCustomView().findViewById(R.id.create_event).performClick();
        EventApplyHelpActivity page = AppTestSupport.<EventApplyHelpActivity>start(nextStarted(home)).get();
        page.jsHandler.showApplicationForm(0); // the page's script asks for the form
        EventApplicationActivity form = AppTestSupport.<EventApplicationActivity>start(nextStarted(page)).get();
        assertEquals("明星会员报名", form.getSupportActionBar().getTitle());
        ((TextView) form.findViewById(R.id.other_phone)).setText("13900000003");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok_event_application1));
        // Without enough wealth the application is refused with this message.
        assertEquals("申请明星会员需要100个财富值，你的财富值不足无法报名", message());
        // Wealth is raised both on the server and in the cached member before resubmitting.
        BackendServer.grant(me, "{wealthValue:120}");
        unnamed.UserSession.getMember().wealthValue = 120;
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_ok_event_application1));
        positive();
        // After confirming, the form must finish with RESULT_OK.
        assertTrue(waitFor(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK, 10000));
    }

    @Test
    public void eventHelpPage() throws Exception {
        HomeActivity home = login(false);
        home.getSupportActionBar().getCustomView().findViewById(R.id.create_event).performClick();
        Intent help = nextStarted(home);
        // Only checks that the create button starts the help page, then starts it.
        assertEquals(EventApplyHelpActivity.class.getName(), help.getComponent().getClassName());
        start(help);
    }
}
