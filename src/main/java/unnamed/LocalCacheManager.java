/*
 * Reads and replaces one cached value per member in the localCache table, and does so only while a
 * user session is logged in. getInstance keeps the first instance and context it receives.
 * getCache builds a where clause from the member id and maps the first row; saveCache calls
 * getCache to decide whether to delete the old row before inserting the new one.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavario.hongniang.model.LocalCache;

public class LocalCacheManager
{
    public static LocalCacheManager instance;
    private Context context;
    private SQLiteDatabase database;

    private LocalCacheManager(Context context)
    {
        this.context = context;
        this.database = AppDatabaseHelper.getDatabase(context);
    }

    /**
     * Column positions follow the select list in getCache: member_id, type, value, create_time.
     */
    private LocalCache fromCursor(Cursor cursor)
    {
        LocalCache cache = new LocalCache();
        cache.member_id = cursor.getInt(0);
        cache.type = cursor.getInt(1);
        cache.value = cursor.getString(2);
        cache.create_time = cursor.getString(3);
        return cache;
    }

    public static LocalCacheManager getInstance(Context context)
    {
        if (instance == null)
            instance = new LocalCacheManager(context);
        return instance;
    }

    private String buildWhere(int memberId)
    {
        // For member 42 this yields "where member_id=42", which is appended after the table name.
        return new StringBuilder().append("where member_id=").append(memberId).toString();
    }

    /**
     * Returns null when logged out or when no row matches; any extra rows for the member are
     * ignored.
     */
    public LocalCache getCache(int memberId)
    {
        LocalCache cache = null;
        if (UserSession.isLoggedIn())
        {
            Cursor cursor = AppDatabaseHelper.getDatabase(this.context).rawQuery(String.format("select member_id , type , value , create_time from localCache %s", new Object[] { buildWhere(memberId) }), null);
            if (cursor.moveToNext())
                cache = fromCursor(cursor);
            cursor.close();
        }
        return cache;
    }

    public void saveCache(LocalCache cache)
    {
        if (UserSession.isLoggedIn())
        {
            SQLiteDatabase database = AppDatabaseHelper.getDatabase(this.context);
            // The delete and the insert are separate statements with no transaction, so a failed
            // insert leaves the member with no row.
            if (getCache(cache.member_id) != null)
                database.delete("localCache", new StringBuilder().append("member_id=").append(cache.member_id).toString(), null);
            ContentValues values = new ContentValues();
            values.put("member_id", Integer.valueOf(cache.member_id));
            values.put("value", cache.value);
            values.put("create_time", cache.create_time);
            values.put("type", Integer.valueOf(cache.type));
            database.insert("localCache", null, values);
        }
    }
}
