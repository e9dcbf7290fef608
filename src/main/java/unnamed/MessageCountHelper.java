/*
 * Reads and clears unread message counts per type, kept in shared preferences under keys such as
 * "message.count[0]", and formats a message's creation time. Clearing a count broadcasts a
 * "hn.message.change" intent, which MessageCountReceiver decodes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.SparseIntArray;

import com.quavario.hongniang.model.Message;
import com.quavario.hongniang.util.Constants;

import java.text.ParseException;
import java.util.Date;

public class MessageCountHelper
{

    /**
     * Index -1 returns the sum of types 0 and 1. Any other index reads its own key, which defaults
     * to 0 when unset.
     */
    public static int getUnreadCount(int index, Context context)
    {
        if (-1 == index)
        {
            return getUnreadCount(0, context)
                    + getUnreadCount(1, context);
        }
        return PrefsCache.getPrefs(context).getInt(
                String.format("message.count[%d]", index), 0);
    }

    private final static SparseIntArray countCache = new SparseIntArray();

    /**
     * Returns null when createTime does not parse. Otherwise it returns a relative phrase at
     * whole-minute resolution (60000 ms).
     */
    public static CharSequence formatCreateTime(Message message)
    {
        Date date = null;
        try
        {
            date = Constants.dateFormatTwentyFourHour.parse(message.createTime);
        }
        catch (ParseException e)
        {
            return null;
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(),
                System.currentTimeMillis(), 60000L);
    }

    private static void sendCountBroadcast(int type, int count, Context context)
    {
        Intent intent = new Intent("hn.message.change");
        intent.putExtra("msg.type", type);
        // The extra key is the literal, unformatted text, and MessageCountReceiver reads it back
        // with the same string.
        intent.putExtra("message.count[%d]", count);
        context.sendBroadcast(intent);
    }

    public static void clearUnreadCount(int type, Context context)
    {
        // Removes the count and its fetched counterpart in one edit before listeners are told the
        // count is 0.
        PrefsCache.getPrefs(context)
                .edit()
                .remove(String.format("message.count[%d]", type))
                .remove(String.format("fetched.message.count[%d]", type))
                .apply();
        sendCountBroadcast(type, 0, context);
    }

}
