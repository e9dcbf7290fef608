/*
 * Receives callbacks from the Gotye SDK and turns them into state on the GotyeManager singleton,
 * user alerts and the message-change broadcast. A successful login or a reconnect starts offline
 * message delivery. An incoming message triggers vibration, a notification and a broadcast, and a
 * fetched message list is broadcast when it is non-empty. The callbacks it does not use are left
 * empty.
 */
package unnamed;

import android.widget.Toast;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;

import java.util.List;

class GotyeEventListener extends GotyeDelegate {

    /**
     * Manager passed in at construction. Only vibrateIfNeeded is called on it; every other step
     * goes through GotyeManager.getInstance() or the static instance field.
     */
    final GotyeManager manager;

    GotyeEventListener(GotyeManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onLogin(int code, GotyeUser user) {
        switch (code) {
            // Codes 0, 5 and 6 all count as logged in. Any other code sets loggedIn to false,
            // which lets a later login() call reach the SDK again.
            case 0:
            case 5:
            case 6:
                if (GotyeManager.getInstance().api != null) {
                    GotyeManager.getInstance().api.beginReceiveOfflineMessage();
                }
                GotyeManager.getInstance().loggedIn = true;
                break;
            default:
                Logger.d("HN Message", "fail to login to Gotye Message system!");
                GotyeManager.getInstance().loggedIn = false;
                break;
        }

    }

    @Override
    public void onReconnecting(int code, GotyeUser user) {
        if (GotyeManager.getInstance().api != null) {
            GotyeManager.getInstance().api.beginReceiveOfflineMessage();
        }
    }

    @Override
    public void onSendMessage(int code, GotyeMessage message) {
    }

    @Override
    public void onReceiveMessage(GotyeMessage message) {
        // Nothing happens for a null message, or once release() has cleared the singleton or its
        // context.
        if (null != message && null != GotyeManager.instance
                && null != GotyeManager.instance.context) {
            manager.vibrateIfNeeded(GotyeManager.instance.context);
            NotificationHelper.notifyNewMessage(GotyeManager.instance.context, message);
            GotyeManager.sendChangeBroadcast(GotyeManager.getInstance().context);
        }
    }

    @Override
    public void onLogout(int code) {
        // Only code 600 is acted on: a toast is shown and the device token is uploaded, and
        // AccountSyncCallback handles the server reply.
        if (code == 600) {
            Toast.makeText(GotyeManager.getInstance().context, "您的账户已经在其它设备登陆，当前设备将会强制退出！",
                    Toast.LENGTH_SHORT).show();
            GotyeManager.uploadDeviceToken();
        }
    }

    @Override
    public void onDownloadMediaInMessage(int code, GotyeMessage message) {
    }

    @Override
    public void onReport(int code, GotyeMessage message) {
    }

    @Override
    public void onGetCustomerService(int code, GotyeUser cs, int type, String sessionID) {
    }

    @Override
    public void onStartTalk(int code, boolean result, int totalTime, GotyeChatTarget target) {
    }

    @Override
    public void onStopTalk(int code, GotyeMessage message, boolean cancelled) {
    }

    @Override
    public void onDecodeMessage(int code, GotyeMessage message) {
    }

    @Override
    public void onGetMessageList(int code, List<GotyeMessage> message) {
        // The toast appears on every call, even for an empty list. The change broadcast goes out
        // only when at least one message arrived.
        Toast.makeText(GotyeManager.getInstance().context, "正在接受离线消息", Toast.LENGTH_SHORT)
                .show();
        if (null != message && message.size() > 0) {
            GotyeManager.sendChangeBroadcast(GotyeManager.getInstance().context);
        }
    }

}
