/*
 * Robolectric tests that drive the app's own request code and screens against a local backend
 * started before each test, with its content reloaded afterwards. They check which securityKey
 * values the server accepts, with 1000 for a wrong key and 2201 for a missing one. They also check
 * that a banned member's login ends in a dialog with no next screen, that version parameters on
 * the server lead to an update prompt or a blocking dialog, and that home sends the push
 * registration id to the server and caches it.
 */
package backend;

import static com.quavario.hongniang.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavario.hongniang.HomeActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.UpdateAppActivity;
import com.quavario.hongniang.model.request.Request;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.RsaEncryptor;

/** Rules of the backend stand-in the account jobs rest on (securityKey, error codes), and jobs A9/A10 whose input is server state. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * The Robolectric application, used as the context for Request and RsaEncryptor.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Besides starting the server, this clears the app's static session state, so each test
        // begins logged out.
        startBackend();
    }

    @After
    public void tearDown() {
        // Reloads the server content that onlineParam edits, so a version setting from one test
        // does not reach the next.
        Store.reloadContent();
    }

    /** A request envelope built by the app's Request, sent with the given identity. */
    private JsonObject refresh(int userId, String securityKey) {
        // Request.newInstance fills the envelope as the app would, timestamp included; only the
        // identity fields are then replaced.
        Request request = Request.newInstance(context, new JsonObject());
        request.userId = userId;
        request.securityKey = securityKey;
        // The envelope is passed straight to the route handler instead of over HTTP, so the answer
        // is the JSON the server would send back.
        Ctx c = new Ctx("api_user_refresh", "");
        c.setEnvelope(BackendServer.GSON.toJsonTree(request).getAsJsonObject());
        return BackendServer.dispatch(c, BackendServer.ROUTES.get("api_user_refresh"));
    }

    @Test
    public void securityKeyIsDecryptedAndChecked() throws Exception {
        int id = createMember("13800000011", "abc12345", "小白", "F");
        int other = createMember("13800000012", "abc12345", "小黑", "M");
        // A round trip: a string in the id|timestamp form that RsaEncryptor encrypts on the app
        // side comes back unchanged from the server's decryptKey.
        assertEquals("7|2020-01-01 10:00:00", BackendServer.decryptKey(RsaEncryptor.encrypt("7|2020-01-01 10:00:00", context)));

        // The timestamp of a fresh Request, so the generated key is built the same way the app
        // builds it.
        String stamp = Request.newInstance(context, null).currentTimestamp;
        JsonObject ok = refresh(id, Request.generateSecurityKey(id, stamp, context));
        // With a key made for the calling member, the refresh answers 0 and the payload names that
        // same member.
        assertEquals(0, ok.get("errorCode").getAsInt());
        assertEquals(id, ok.getAsJsonObject("payload").get("memberId").getAsInt());
        // Another member's key, a key not made with our public key, and no key at all are refused.
        assertEquals(1000, refresh(id, Request.generateSecurityKey(other, stamp, context)).get("errorCode").getAsInt());
        assertEquals(1000, refresh(id, "bm90IGEga2V5").get("errorCode").getAsInt());
        // A missing key gets its own code, 2201, separate from the 1000 given to a key that is
        // present but wrong.
        assertEquals(2201, refresh(id, null).get("errorCode").getAsInt());
        // The token a login issues works until the next login replaces it.
        String token = Store.s(Store.member(id), "systemToken");
        assertEquals(0, refresh(id, token).get("errorCode").getAsInt());
        Accounts.issueToken(Store.member(id));
        assertEquals(1000, refresh(id, token).get("errorCode").getAsInt());
    }

    @Test
    public void bannedMemberLoginShowsDialog() throws Exception {
        int id = createMember("13800000013", "abc12345", "小灰", "M");
        // The ban flag is set directly on the stored member before the app logs in.
        Store.member(id).addProperty("banned", true);
        Activity login = openLoginThroughApp();
        ((TextView) login.findViewById(R.id.login_mobile)).setText("13800000013");
        ((TextView) login.findViewById(R.id.login_password)).setText("abc12345");
        login.findViewById(R.id.login_submit).performClick();
        // Skips the LoadingDialog shown while the request is pending and waits up to 10 seconds
        // for the next dialog.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof unnamed.LoadingDialog), 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该用户已被禁止使用！", shadowOf(dialog).getMessage().toString());
        assertEquals("禁用用户", shadowOf(dialog).getTitle().toString());
        // The banned login starts no further screen.
        assertNull(nextStarted(login));
    }

    private void onlineParam(String key, String value) {
        // Sets one online parameter on the server content; tearDown's reload removes it again.
        Store.content().getAsJsonObject("onlineParameters").addProperty(key, value);
    }

    @Test
    public void newerVersionOnServerPromptsUpdate() throws Exception {
        createMember("13800000014", "abc12345", "小橙", "F");
        // With BGHN_VERSION set to 2 on the server, login still reaches home.
        onlineParam("BGHN_VERSION", "2");
        assertEquals(HomeActivity.class, loginThroughApp("13800000014", "abc12345").getClass());
        // The update prompt is read from the application's started activities, not from those
        // started by home.
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateAppActivity.class.getName(), prompt.getComponent().getClassName());
        Activity update = start(prompt).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any task that the button click queued on the main looper run before the started
        // intent is read.
        advance(100);
        Intent view = nextStarted(update);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download address is the server's base URL followed by download, opened with
        // ACTION_VIEW.
        assertEquals(BackendServer.baseUrl() + "download", view.getDataString());
    }

    @Test
    public void belowMinimumVersionBlocksHome() throws Exception {
        createMember("13800000015", "abc12345", "小蓝", "M");
        // With BGHN_MINVERSION set to 2, the blocking dialog appears in place of the home content.
        onlineParam("BGHN_MINVERSION", "2");
        HomeActivity home = (HomeActivity) loginThroughApp("13800000015", "abc12345");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要更新", shadowOf(dialog).getTitle().toString());
        // The reservation tab, which openSettings in AccountsTest taps on a normal home, is absent
        // here.
        assertNull(home.findViewById(R.id.reservation));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        // Confirming the blocking dialog finishes home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeUploadsPushDeviceToken() throws Exception {
        int id = createMember("13800000016", "abc12345", "小绿", "F");
        assertEquals(HomeActivity.class, loginThroughApp("13800000016", "abc12345").getClass());
        // The push library's registration id must be non-empty for the two checks below to prove
        // anything.
        String registrationId = PushAgent.getInstance(context).getRegistrationId();
        assertFalse(registrationId.isEmpty());
        // Both the server's deviceToken and the local push.token entry are polled, because the
        // upload and the caching finish after home opens.
        assertTrue(waitFor(() -> registrationId.equals(Store.s(Store.member(id), "deviceToken")), 10000));
        assertTrue(waitFor(() -> registrationId.equals(unnamed.PrefsCache.getString(context, "push.token")), 10000));
    }
}
