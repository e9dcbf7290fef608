/*
 * Completes an asynchronous account lookup started for an incoming chat message. A transport error
 * shows the session error dialog. A successful response is parsed through GotyeManager, which is
 * handed the shared MessageAccountStore, and the message notification is then posted, titled with
 * the sender's nickname.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Response;
import com.gotye.api.GotyeMessage;
import com.koushikdutta.async.future.FutureCallback;

/**
 * 用户信息回调
 */
final class AccountInfoCallback implements FutureCallback<Response> {
    final Context context;
    final MessageAccountStore accountStore;
    final GotyeMessage msg;

    AccountInfoCallback(Context context, MessageAccountStore accountStore,GotyeMessage msg) {
        this.context=context;
        this.accountStore = accountStore;
        this.msg = msg;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        if(e != null) {
            ResponseDialogs.showSessionErrorDialog(context);
        } else if(response != null && response.errorCode == 0 && GotyeManager.getInstance() != null) {
            // The lookup may finish after a logout released the manager.
            AccountInfo accountInfo = GotyeManager.getInstance().parseAccountInfo(e, response, accountStore);
            // A null parse result means no notification is shown for this message.
            if(accountInfo != null) {
                NotificationHelper.showNotification(context, msg, accountInfo.nickName);
            }
        }
    }
}
