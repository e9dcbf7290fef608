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
    int host, guest;

    @Before
    public void setUp() throws Exception {
        startBackend();
        unnamed.HomeFragment.instance = null; // a new app process: no home screen of an earlier test
        unnamed.DatingTabsFragment.instance = null;
        host = createMember("13900000001", "abc12345", "阿明", "M");
    }

    /** A dating published by the host on the server; returns its id. */
    int publish(String place) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("activityType", 1);
        p.addProperty("genderType", 2);
        p.addProperty("chargeType", 3);
        p.addProperty("datingTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L)));
        p.addProperty("datingLocation", place);
        p.addProperty("maxExpense", 300);
        return postAs("url_publish_dating", host, p).getAsJsonObject().get("datingId").getAsInt();
    }

    HomeActivity guest(boolean agreed) throws Exception {
        guest = createMember("13900000002", "abc12345", "小美", "F");
        return login("13900000002", agreed ? guest : 0);
    }

    /** Logs in through the app; agreedId > 0 marks that member's dating agreement as accepted. */
    HomeActivity login(String mobile, int agreedId) throws Exception {
        if (agreedId > 0) PrefsCache.saveBoolean(RuntimeEnvironment.getApplication(), "DATING_AGREEMENT_" + agreedId, true);
        return (HomeActivity) loginThroughApp(mobile, "abc12345");
    }

    /** What the create-dating gate asks for, and some wealth. */
    static void verify(int id) {
        BackendServer.grant(id, "{avatarVerifyStatus:3,idVerifyStatus:3,creditValue:10,profession:2,wealthValue:50,"
                + "photoLinks:['http://localhost/img/a','http://localhost/img/b']}");
    }

    HomeActivity openDatingTab(HomeActivity home) throws Exception {
        waitFor(() -> false, 1500); // the home tab loads first (and the tab switch is throttled for 0.9 s)
        home.findViewById(R.id.local).performClick();
        advance(100);
        return home;
    }

    @Test
    public void browseDatingsAfterAgreeing() throws Exception {
        publish("静安咖啡馆");
        HomeActivity home = openDatingTab(guest(false));
        Intent agreement = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("DatingDetail", agreement.getStringExtra("TO_ACTIVITY"));
        AgreementWebViewActivity page = AppTestSupport.<AgreementWebViewActivity>start(agreement).get();
        page.onOptionsItemSelected(new RoboMenuItem(R.id.agreement_agree));
        assertTrue(page.isFinishing());
        shadowOf(home).receiveResult(agreement, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        ListView list = (ListView) home.findViewById(android.R.id.list);
        assertTrue(waitFor(() -> list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        screenshot(home, "E1-datings");
    }

    static void clickDialog(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof DialogInterface.OnClickListener) ((DialogInterface.OnClickListener) d).onClick(d, button);
        else ((android.app.AlertDialog) d).getButton(button).performClick();
        advance(10);
    }

    @Test
    public void createDatingWithFreeTextPlace() throws Exception {
        verify(host);
        HomeActivity home = openDatingTab(login("13900000001", host));
        home.getSupportActionBar().getCustomView().findViewById(R.id.create_dates).performClick();
        CreatingNewDatingActivity form = AppTestSupport.<CreatingNewDatingActivity>start(nextStarted(home)).get();
        GridView grid = (GridView) form.findViewById(R.id.activity_type_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        form.findViewById(R.id.interested_in_time).performClick();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 2);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.interested_in_place).performClick();
        Intent placeIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity place = start(placeIntent).get();
        ((TextView) place.findViewById(R.id.dating_place_text)).setText("静安咖啡馆");
        place.findViewById(R.id.add_tag_confirm).performClick();
        shadowOf(form).receiveResult(placeIntent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        ((TextView) form.findViewById(R.id.dating_comment)).setText("一起喝咖啡吧");
        ((TextView) form.findViewById(R.id.et_spend_gold)).setText("10");
        form.findViewById(R.id.submit_button).performClick();
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), form.getString(R.string.publish_confirm_message), shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = nextStarted(form)) != null, 10000));
        assertEquals(CreatingNewDatingSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(10, next[0].getIntExtra("spendUnit", 0));
        JsonObject made = postAs("url_dating_detail", guest(), obj("datingId", next[0].getIntExtra("datingId", 0))).getAsJsonObject();
        assertEquals("静安咖啡馆", made.getAsJsonObject("datingInfo").get("datingLocation").getAsString());
        start(next[0]);
    }

    int guest() throws Exception {
        if (guest == 0) guest = createMember("13900000002", "abc12345", "小美", "F");
        return guest;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], new com.google.gson.Gson().toJsonTree(kv[i + 1]));
        return o;
    }
}
