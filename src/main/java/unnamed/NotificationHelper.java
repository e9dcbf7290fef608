/*
 * Turns an incoming chat message into a system notification. notifyNewMessage asks GotyeManager
 * for the sender's account info and passes it an AccountInfoCallback. An AccountInfo returned
 * right away is shown at once, and the callback calls showNotification when its lookup completes.
 * showNotification chooses the screen to open on tap, wraps it in a PendingIntent and posts the
 * notification.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.quavario.hongniang.GotyeMessageListActivity;
import com.quavario.hongniang.HomeActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.AccountInfo;
import com.gotye.api.GotyeMessage;

public class NotificationHelper {
    public static String EXTRA_FROM_NOTIFICATION = "FROM_NOTIFICATION";
    public static String EXTRA_CREATE_HOME_ACTIVITY = "CREATE_HOME_ACTIVITY";

    /**
     * 接收新消息
     */
    public static void notifyNewMessage(Context context, GotyeMessage msg) {
        try {
            // Without a signed-in user and its info, nothing is posted.
            if(UserSession.getUser() == null || UserSession.getUser().info == null) {
                return;
            }

            MessageAccountStore accountStore = new MessageAccountStore(context);
            AccountInfo accountInfo = GotyeManager.getInstance().getAccountInfo(context, accountStore, msg.getSender().getName(), new AccountInfoCallback(context, accountStore,msg), msg.getSender());

            if(accountInfo != null) {
                showNotification(context, msg, accountInfo.nickName);
            }

        }catch(Exception e) {
            // Any exception here, for example from a null manager or sender, is only logged.
            Logger.log("e", e.getMessage());
        }
    }

    /**
     * 显示Notification
     */
    static void showNotification(Context context, GotyeMessage msg, String nickName) {
        try {
            NotificationManager mManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is posted under the fixed id 1 below, so each new message replaces
            // the previous notification instead of adding another.
            mManager.cancel(0);

            // System accounts open the home screen, everyone else opens the chat
            Intent intent = null;
            if("000001".equals(msg.getSender().getName()) ||
                    "000007".equals(msg.getSender().getName()) ||
                    "000002".equals(msg.getSender().getName()) ||
                    "000003".equals(msg.getSender().getName()) ||
                    "000006".equals(msg.getSender().getName())) {

                intent = new Intent(context, HomeActivity.class);
                intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
            } else {
                // SINGLE_TOP reuses the chat activity if it is already on top. The extras carry
                // the sender's name and nickname.
                intent = new Intent(context, GotyeMessageListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("GOTYE TARGET NAME", msg.getSender().getName());
                intent.putExtra("GOTYE NICK NAME", nickName);
                intent.putExtra(EXTRA_CREATE_HOME_ACTIVITY, true);
            }

            // Because request code 0 is fixed and FLAG_UPDATE_CURRENT is set, there is one
            // PendingIntent whose extras each new message replaces, so a tap opens the latest
            // sender.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setContentTitle(nickName)
                            .setContentText(msg.getText())
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setTicker(nickName)
                            .setContentIntent(pIntent)
                            .setAutoCancel(true);

            mManager.notify(1, mBuilder.build());
        }catch(Exception e) {
        }
    }
}
