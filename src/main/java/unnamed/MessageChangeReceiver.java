/*
 * Broadcast receiver that ignores the intent's contents and calls onMessageChanged for each
 * message-change broadcast it receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MessageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onMessageChanged();
    }
    
    
    public abstract void onMessageChanged();
}
