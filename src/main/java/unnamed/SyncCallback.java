/*
 * Completion handler for the sync-state request. Its syncType holds the member id that
 * fetchSyncState passes in. For a reply with errorCode 0, it stores the reply's timestamp as the
 * sync time for all types and then applies the server's changes.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

final class SyncCallback implements FutureCallback<Response>
{
    final Context context;
    final int syncType;

    SyncCallback(Context context, int syncType)
    {
        this.context = context;
        this.syncType = syncType;
    }

    @Override
    public void onCompleted(Exception error, Response result)
    {
        // Errors, null replies and non-zero codes are dropped with no retry and no log.
        if (this != null && error == null && result != null && result.errorCode == 0)
        {
            PrefsCache.saveSyncTimeForAll(context, result.currentTimestamp, syncType);
            // sync server change
            try
            {
                MemberSyncManager.syncFromServer(result, context);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
