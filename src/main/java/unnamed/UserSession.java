/*
 * Keeps the process-wide login state as a singleton created by init. It holds the current User,
 * persisted as JSON in the default preferences, and the Context used for requests and preferences.
 * Setting a user saves it and, when the member's serialNum differs from the saved push alias,
 * posts PushAliasSyncTask to a lazily started background thread. Static helpers also keep saved
 * login parameters and credentials through PrefsCache and send the grading and target-match
 * requests through Ion.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.User;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class UserSession {
    final Context context;
    User user;
    /**
     * Created on the first alias sync that finds a change, then reused for later syncs of this
     * instance.
     */
    private Handler handler;
    /**
     * One task per session, so every post runs the same object.
     */
    private Runnable aliasSyncTask = new PushAliasSyncTask(this);

    static UserSession instance;

    private UserSession(Context context) {
        this.context = context;
    }

    /**
     * Only drops the singleton; the stored user, login info and saved push alias stay in
     * preferences.
     */
    public static synchronized void clear() {
        instance = null;
    }

    /**
     * Does nothing before init or after clear. refreshOnly becomes the GradingCallback flag that
     * records last.grading.
     */
    public static void fetchGrading(int memberId, boolean refreshOnly) {
        if (instance != null
                && instance.context != null) {
            JsonObject gradingParams = new JsonObject();
            gradingParams.addProperty("targetId", memberId);

            Ion.with(instance.context).load(instance.context.getString(R.string.fetch_user_grading)).setJsonPojoBody(Request.newInstance(instance.context, gradingParams)).as(Response.class).setCallback(new GradingCallback(refreshOnly));
        }
    }

    /**
     * Replaces any earlier session. The new one starts with no user, so the sync check runs
     * against a logged-out state.
     */
    public static synchronized void init(Context context) {
        instance = new UserSession(context);
        instance.syncPushAlias();
    }

    public static void saveLoginInfo(Context context, JsonObject loginParams, long loginExpireTime) {
        PrefsCache.saveString(context, "current_user_login_info", Constants.jsonConverter.toJson(loginParams));
        PrefsCache.saveLong(context, "current_user_login_expire", loginExpireTime);
    }

    /**
     * Needs init to have run, as do setLastUpdateTime (which also needs a user), saveCurrentUser
     * and hasMember; otherwise a NullPointerException results.
     */
    public static synchronized void updateUser(User user) {
        instance.setUser(user);
    }

    public static void sendTargetRequest(BaseDialogActivity activity, int targetId, FutureCallback<Response> callback) {
        if (!ApiRequestHelper.isNetworkAvailable(activity)) {
            // Without a network only the dialog is shown and the callback is never invoked.
            activity.showMessageDialog(null, activity.getString(R.string.no_network));
            return;
        }

        JsonObject extra = new JsonObject();
        extra.addProperty("targetId", targetId);

        Ion.with(activity).load(activity.getString(R.string.request_match_target_id)).setJsonPojoBody(Request.newInstance(activity, extra)).as(Response.class).setCallback(callback);
    }

    public static synchronized void setLastUpdateTime(String lastUpdateTime) {
        instance.user.lastUpdateTime = lastUpdateTime;
        instance.saveUser();
    }

    public static void clearLoginCredentials(Context context) {
        PrefsCache.remove(context, "current_gotye_user");
        PrefsCache.remove(context, "current_gotye_password");
    }

    public static synchronized boolean isLoggedIn() {
        return instance != null && instance.user != null;
    }

    public static void clearLoginInfo(Context context) {
        PrefsCache.remove(context, "current_user_login_info");
        PrefsCache.remove(context, "current_user_login_expire");
    }

    public static synchronized boolean hasMember() {
        return instance.user != null && instance.user.info != null;
    }

    public static JsonObject getSavedLoginInfo(Context context) {
        String loginInfo = PrefsCache.getString(context, "current_user_login_info");
        // Empty or missing text means no saved login, and null is returned.
        JsonObject loginParamsTemp = TextUtils.isEmpty(loginInfo) ? null : Constants.jsonConverter.fromJson(loginInfo, JsonObject.class);

        JsonObject loginParams = new JsonObject();

        if (loginParamsTemp != null) {
            // Only these five keys are copied. A missing key becomes a JSON null property, and any
            // other key is dropped.
            loginParams.addProperty("accType", loginParamsTemp.get("accType") == null ? null : loginParamsTemp.get("accType").getAsInt());
            loginParams.addProperty("mobileNum", loginParamsTemp.get("mobileNum") == null ? null : loginParamsTemp.get("mobileNum").getAsString());
            loginParams.addProperty("password", loginParamsTemp.get("password") == null ? null : loginParamsTemp.get("password").getAsString());
            loginParams.addProperty("openId", loginParamsTemp.get("openId") == null ? null : loginParamsTemp.get("openId").getAsString());
            loginParams.addProperty("token", loginParamsTemp.get("token") == null ? null : loginParamsTemp.get("token").getAsString());
        } else {
            return null;
        }

        return loginParams;
    }

    public static synchronized User getUser() {
        return instance == null ? null : instance.user;
    }

    public static long getLoginExpire(Context context) {
        return PrefsCache.getLong(context, "current_user_login_expire");
    }

    public static synchronized Member getMember() {
        return instance == null || instance.user == null ? null : instance.user.info;
    }

    public static synchronized void saveCurrentUser() {
        instance.saveUser();
    }

    /**
     * Default shared preferences of the context, which hold current_user, push.alias and
     * last.grading.
     */
    final SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void syncPushAlias() {
        // With no member the alias here is an empty string, unlike the task's null. A logged-out
        // session with no saved alias therefore still posts the task, whose own check then finds
        // nothing to do.
        String currentAlias    = user != null && user.info != null ? getMember().serialNum : "";
        String savedPushAlias  = getPreferences().getString("push.alias", null);

        boolean userChanged = currentAlias != null ? !currentAlias.equals(savedPushAlias) : savedPushAlias != null;

        if (userChanged) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("user thread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }

            // The task recomputes the alias on the background thread when it runs, rather than
            // using the values read here.
            handler.post(aliasSyncTask);
        }
    }

    /**
     * A null user is saved as a removed key and, if an alias was saved, leads the task to
     * unregister it and disable push.
     */
    public void setUser(User user) {
        this.user = user;
        saveUser();
        syncPushAlias();
    }

    public void saveUser() {
        // putString with null removes the key, so a null user clears current_user.
        getPreferences().edit().putString("current_user", user != null ? Constants.jsonConverter.toJson(user) : null).apply();
    }
}
