/*
 * Base receiver that takes the type and count from a message-count broadcast and hands them to the
 * subclass.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MessageCountReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Missing extras give type -1 and count 0.
        final int messageType = intent.getIntExtra("msg.type",
                -1);
        final int count = intent.getIntExtra("message.count[%d]", 0);
        onMessageCountChanged(messageType, count);
    }

    public abstract void onMessageCountChanged(int messageType, int count);
}
