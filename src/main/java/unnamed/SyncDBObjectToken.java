/*
 * Captures the SyncDBObject type so Gson can read the sync payload into it.
 */
package unnamed;

import com.quavario.hongniang.model.SyncDBObject;
import com.google.gson.reflect.TypeToken;

final class SyncDBObjectToken extends TypeToken<SyncDBObject>
{
}
