/*
 * Wraps the Gotye instant-messaging SDK in a process-wide singleton that holds the app context,
 * the SDK handle and a logged-in flag. init() must run before getInstance() returns anything; it
 * configures the SDK, starts offline delivery and registers a GotyeEventListener, and release()
 * undoes these steps. Account lookups build a fixed set of system ids locally and serve other ids
 * from a MessageAccountStore cache while the entry is fresh. Otherwise they fetch from the server
 * with Ion, and parseAccountInfo then stamps, caches and downloads the avatar. Changes reach
 * MessageChangeReceiver instances through the gotye.message.change broadcast.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Vibrator;

import com.quavario.hongniang.Application;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.ExtraDataObject;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.Constants;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeUser;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.umeng.message.PushAgent;

import java.io.File;

public class GotyeManager {

    public static int STATUS_ONLINE = 1;
    public static int STATUS_OFFLINE = 0;
    public static int STATUS_NONE = -1;
    public static int STATUS_LOGGED_IN = 2;

    /**
     * Shared singleton. GotyeEventListener and AccountSyncCallback read it directly, and release()
     * sets it back to null.
     */
    static GotyeManager instance = null;

    Context context = null;

    GotyeAPI api = null;
    /**
     * Written by GotyeEventListener.onLogin. login() calls the SDK only while this is false.
     */
    public boolean loggedIn = false;

    Application application = null;

    /**
     * Created by the field initializer, so it already exists when the constructor registers it
     * with the SDK. release() removes this same object.
     */
    private GotyeDelegate delegate = new GotyeEventListener(this);

    private GotyeManager(Context context, Application application) {
        this.context = context;
        this.application = application;
        this.api = GotyeAPI.getInstance();
        // Constants.enabled chooses which of two app keys the SDK is initialised with.
        if (Constants.enabled) {
            api.init(this.context, "YOUR_GOTYE_APP_KEY");
        } else {
            api.init(this.context, "YOUR_GOTYE_APP_KEY_ALT");
        }
        // Offline delivery is requested here right after init, and again by the listener on each
        // successful login or reconnect.
        api.beginReceiveOfflineMessage();
        api.addListener(delegate);
    }

    /**
     * Packs the attachment fields that sendTextMessage attaches to a message as extra data.
     */
    private ExtraDataObject buildExtraData(int dataType, int attachId, String attachTitle, String customized, int attachAction) {
        ExtraDataObject obj = new ExtraDataObject();
        obj.attachId = attachId;
        obj.dataType = dataType;
        obj.attachTitle = attachTitle;
        obj.customized = customized;
        obj.attachAction = attachAction;

        return obj;
    }

    /**
     * Clears context and loggedIn, detaches the listener and logs out of the SDK before dropping
     * the singleton. A second call does nothing because instance is already null.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance.context = null;
            instance.loggedIn = false;
            if (instance.api != null) {
                instance.api.removeListener(instance.delegate);
                instance.api.logout();
                instance.api = null;
            }

            instance = null;
        }
    }

    /**
     * Creates a new singleton on every call. release() is the teardown counterpart.
     */
    public static synchronized void init(Context context, Application application) {
        instance = new GotyeManager(context, application);
    }

    /**
     * Sends an asynchronous POST of the account id only when the network is available. With no
     * network, nothing is sent and the callback is never invoked.
     */
    private void requestAccountInfo(Context context, String gotyeAccount, FutureCallback<Response> callback) {
        if (ApiRequestHelper.isNetworkAvailable(context)) {
            JsonObject params = new JsonObject();
            params.addProperty("gotyeAccount", gotyeAccount);

            Ion.with(context)
                    .load(context.getString(R.string.server_url_get_account_info))
                    .setJsonPojoBody(Request.newInstance(context, params))
                    .as(Response.class)
                    .setCallback(callback);
        }
    }

    /**
     * Each receiver registered here gets onMessageChanged for every sendChangeBroadcast. Per
     * Android rules, the caller must unregister it through the same context.
     */
    public static void registerChangeReceiver(MessageChangeReceiver receiver, Context context) {
        context.registerReceiver(receiver, new IntentFilter("gotye.message.change"));
    }

    /**
     * 缓存账号信息
     * 
     * @param accountStore
     * @param info
     * 
     */
    private void cacheAccount(MessageAccountStore accountStore, AccountInfo info) {
        accountStore.saveAccount(info);
    }

    /**
     * Returns null before init() and after release().
     */
    public static synchronized GotyeManager getInstance() {
        return instance;
    }

    /**
     * 发送更新
     * 
     * @param context
     */
    public static void sendChangeBroadcast(Context context) {
        context.sendBroadcast(new Intent("gotye.message.change"));
    }

    public static void uploadDeviceToken() {
        // Requires init() to have run. It sends the push registration id and hands the server
        // reply to AccountSyncCallback.
        if (GotyeManager.getInstance().context != null) {
            JsonObject params = new JsonObject();
            params.addProperty("deviceToken", PushAgent.getInstance(instance.context).getRegistrationId());

            Ion.with(instance.context)
                    .load(instance.context.getString(R.string.server_url_upload_device_token))
                    .setJsonPojoBody(Request.newInstance(instance.context, params))
                    .as(Response.class)
                    .setCallback(new AccountSyncCallback());
        }
    }

    /**
     * 从内存缓存及服务器中获取用户信息。 同步方法。
     * 
     * @param context
     * @param accountStore
     * @param gotyeAccount
     * @param callback 异步方法的回调函数
     * @return
     */
    public AccountInfo getAccountInfo(Context context, MessageAccountStore accountStore,
            String gotyeAccount, FutureCallback<Response> callback, GotyeChatTarget target) {
        // Delegates with fromNet set to false, so a fresh cached entry is used as is.
        return this.getAccountInfo(context, accountStore, gotyeAccount, callback, target, false);
    }

    /**
     * 获取用户账号信息
     * 
     * @param context
     * @param accountStore
     * @param gotyeAccount
     * @param callback
     * @param target
     * @param fromNet
     * @return
     */
    public AccountInfo getAccountInfo(Context context, MessageAccountStore accountStore,
            String gotyeAccount, FutureCallback<Response> callback, GotyeChatTarget target,
            boolean fromNet) {
        AccountInfo info = null;
        // Ids 000001, 000007, 000002, 000003 and 000006 are system accounts built locally with
        // gender F and memberId 0. They are never looked up in the store or requested from the
        // server.
        if ("000001".equals(gotyeAccount)) {
            info = new AccountInfo();
            info.gender = "F";
            info.gotyeAccount = "000001";
            if (null == target) {
                info.nickName = "回复提醒";
            } else {
                info.nickName = "回复提醒";
            }
            info.memberId = 0;
        } else if ("000007".equals(gotyeAccount)) {
            info = new AccountInfo();
            info.gender = "F";
            info.gotyeAccount = "000007";
            info.nickName = "最近来访";
            info.memberId = 0;
        } else if ("000002".equals(gotyeAccount)) {
            info = new AccountInfo();
            info.gender = "F";
            info.gotyeAccount = "000002";
            if (null == target) {
                info.nickName = "话题评论";
            } else {
                // For 000002 the nickname comes from the SDK user detail of target. It falls back
                // to the fixed label when that nickname is null or empty.
                info.nickName = getNickname(target);
                if (null == info.nickName || info.nickName.equals("")) {
                    info.nickName = "话题评论";
                }
            }
            info.memberId = 0;
        } else if ("000003".equals(gotyeAccount)) {
            info = new AccountInfo();
            info.gender = "F";
            info.gotyeAccount = gotyeAccount;
            info.memberId = 0;
            info.nickName = "约会回复";
        } else if ("000006".equals(gotyeAccount)) {
            info = new AccountInfo();
            info.gender = "F";
            info.gotyeAccount = gotyeAccount;
            info.memberId = 0;
            info.nickName = "动态通知";
        } else {
            // For any other id the result is the cached entry. When a network request is started
            // instead, the result is null and the caller receives the data through callback.
            AccountInfo cached = accountStore.queryAccount(gotyeAccount);

            if (null != cached) {
                // A cached entry is refetched when its lastModifiedTime is not after ten days ago,
                // or when fromNet is true. For example, an entry saved eleven days ago is
                // refetched, while one saved nine days ago is served.
                if (!DateUtils2.parseDateTime(cached.lastModifiedTime).after(
                        DateUtils2.offsetDaysFromNow(-10)) || fromNet) {
                    // Overdue or forced. Request from network
                    requestAccountInfo(context, gotyeAccount, callback);
                } else if (null != cached.avatarThumbnailCacheFileName
                        && !new File(cached.avatarThumbnailCacheFileName).exists()) {
                    // An entry is also refetched when it names an avatar file that is no longer on
                    // disk. An entry with no avatar file name is served as is.
                    requestAccountInfo(context, gotyeAccount, callback);
                } else {
                    info = cached;
                }
            } else {
                // Not cached
                requestAccountInfo(context, gotyeAccount, callback);
            }
        }

        return info;
    }

    /**
     * 获取用户信息
     * 
     * @param context
     * @param accountStore
     * @param gotyeAccount
     * @param callback
     * @param fromNet
     * @return
     */
    public AccountInfo getAccountInfo(BaseDialogActivity context, MessageAccountStore accountStore,
            String gotyeAccount, FutureCallback<Response> callback, boolean fromNet) {
        return getAccountInfo(context, accountStore, gotyeAccount, callback, null, fromNet);
    }

    /**
     * 处理服务器返回的用户信息
     * 
     * @param e
     * @param response
     * @param accountStore
     * @return
     */
    public AccountInfo parseAccountInfo(Exception e, Response response,
            MessageAccountStore accountStore) {
        // With no default value, this overload relies on response being non-null.
        return parseAccountInfo(e, response, accountStore, null);
    }

    /**
     * 处理服务器返回的用户信息
     * 
     * @param e
     * @param response
     * @param accountStore
     * @param defaultValue 如果没获取到信息，用默认值填充AccountInfo
     * @return
     */
    public AccountInfo parseAccountInfo(Exception e, Response response,
            MessageAccountStore accountStore, AccountInfo defaultValue) {
        AccountInfo info = null;
        if (null != response) {
            // The payload is decoded through Constants.jsonConverter. Without a response the
            // default value is used instead, and the exception is never read.
            info = Constants.jsonConverter.fromJson(response.payload, AccountInfo.class);
        } else
            info = defaultValue;

        // Stamping the current time restarts the ten-day freshness window that getAccountInfo
        // checks.
        info.lastModifiedTime = DateUtils2.currentDateTimeString();
        // The remote link is captured here and used as the download source once the local path is
        // set below.
        String avatarLink = info.avatarThumbnailLink;
        // Every account other than 000000, 000001 and 000007 gets a local avatar path derived from
        // its memberId.
        if (!("000000".equals(info.gotyeAccount)
                || "000001".equals(info.gotyeAccount) || "000007".equals(info.gotyeAccount))) {
            info.avatarThumbnailCacheFileName = ImageLoader.buildAvatarPath(context, info.memberId);
        }

        // The entry is stored only if it has an avatar path or is account 000000. For 000001 and
        // 000007 this depends on a path already present in the decoded data.
        if (null != info.avatarThumbnailCacheFileName
                || "000000".equals(info.gotyeAccount)) {
            cacheAccount(accountStore, info);
            // The avatar is downloaded for every stored account except 000000 and 000001.
            if (!"000000".equals(info.gotyeAccount)
                    && !"000001".equals(info.gotyeAccount)) {
                ImageLoader.downloadTo(context, avatarLink, info.avatarThumbnailCacheFileName);
            }
        }

        return info;
    }

    /**
     * 获取用户昵称 同步方法
     * 
     * @param user
     * @return
     */
    public String getNickname(GotyeChatTarget user) {
        // Passes true to the SDK's getUserDetail and returns null when the SDK gives back no user
        // object.
        GotyeUser userObj = this.api.getUserDetail(user, true);
        return userObj != null ? userObj.getNickname() : null;
    }

    /**
     * 新消息提醒的振动
     * 
     * @param context
     * 
     */
    public void vibrateIfNeeded(Context context) {
        if (UserSession.getUser() != null && UserSession.getUser().info != null) {
            // The preference is stored per member id and holds a view id. A missing key defaults
            // to the enable option, so vibration is on until the user changes it.
            int remind = PrefsCache.getPrefs(context).getInt(
                    "key.message.reminder.vibrate" + UserSession.getUser().info.memberId,
                    R.id.enable_reminder_vibrate);
            if (remind == R.id.enable_reminder_vibrate) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 500 milliseconds.
                vibrator.vibrate(500);
            }
        }
    }

    /**
     * 将消息标记成已读
     * 
     * @param message
     */
    public void markAsRead(GotyeMessage message) {
        if (message.getStatus() != GotyeMessageStatus.GotyeMessageStatusRead) {
            instance.api.markOneMessageAsRead(message, true);
        }
    }

    /**
     * The sender argument becomes the message destination and the logged-in user's account becomes
     * the source. This requires a logged-in user and an initialised singleton.
     */
    public void sendImageMessage(String sender, String imagePath) {
        GotyeUser dest = new GotyeUser();
        dest.setName(sender);
        GotyeUser src = new GotyeUser();
        src.setName(UserSession.getUser().info.gotyeAccount);
        GotyeMessage message = GotyeMessage.createImageMessage(src, dest, imagePath);
        instance.api.sendMessage(message);
    }

    /**
     * 发送文本消息，自带扩展数据。 contentText->发送内容 dataType->扩展数据dataType
     */
    public void sendTextMessage(String contentText, String sender, String receiver, int dataType,
            int attachId, String attachTitle, String customized) {
        // Any exception while building or sending is caught and printed, so the caller gets no
        // failure signal. With no SDK handle, the message is dropped without sending.
        try {
            GotyeUser dest = new GotyeUser();
            dest.setName(sender);
            GotyeUser src = new GotyeUser();
            src.setName(receiver);
            GotyeMessage message = GotyeMessage.createTextMessage(dest, src, contentText);
            JsonUtils.attachExtraData(message,
                    buildExtraData(dataType, attachId, attachTitle, customized, 0));
            if (api != null) {
                api.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送文本消息扩展 contentText->发送内容 dataType->扩展数据dataType attachAction->扩展数据attachAction
     */
    public void sendTextMessage(String contentText, String sender, String receiver, int dataType,
            int attachId, String attachTitle, String customized, int attachAction) {
        // Same as the overload above, but attachAction is also passed into the extra data. A
        // missing SDK handle surfaces here as an exception, which is caught without any output.
        try {
            GotyeUser dest = new GotyeUser();
            dest.setName(sender);
            GotyeUser src = new GotyeUser();
            src.setName(receiver);
            GotyeMessage message = GotyeMessage.createTextMessage(dest, src, contentText);
            JsonUtils.attachExtraData(message,
                    buildExtraData(dataType, attachId, attachTitle, customized, attachAction));
            api.sendMessage(message);
        } catch (Exception e) {

        }
    }

    /**
     * 设置会话是否置顶
     * 
     * @param on
     */
    public void markSessionTop(boolean on) {
        // Pins or unpins the session with the fixed account 000000.
        GotyeUser dest = new GotyeUser();
        dest.setName("000000");
        instance.api.markSessionIsTop(dest, on);
    }

    /**
     * 发送消息
     * 
     * @param message
     */
    public void sendMessage(final GotyeMessage message) {
        // Does nothing once release() has cleared the SDK handle.
        if (api != null) {
            api.sendMessage(message);
        }
    }

    public GotyeDelegate getDelegate() {
        return this.delegate;
    }

    public GotyeAPI getApi() {
        // Reads the handle from the singleton rather than from this object, and returns null after
        // release().
        return instance == null ? null : instance.api;
    }

    public int login() {
        int code = 0;
        // Calls the SDK only when not yet logged in and the session has a Gotye account; otherwise
        // it returns 0 without trying. The SDK code is returned as is, and loggedIn changes only
        // later, in GotyeEventListener.onLogin.
        if (!instance.loggedIn && UserSession.getUser() != null
                && UserSession.getUser().info != null && UserSession.getUser().info.gotyeAccount != null) {
            code = instance.api.login(UserSession.getUser().info.gotyeAccount,
                    UserSession.getUser().info.gotyePassword);

        }
        return code;
    }
}
