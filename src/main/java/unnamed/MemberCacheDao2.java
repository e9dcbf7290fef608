/*
 * Stores and looks up rows of the memberCache table keyed by attach id, type and member id,
 * through one instance created on first use that keeps the first context it receives. Each public
 * method fetches the shared connection again, so calls keep working after the database is closed
 * and reopened. saveCache and deleteCache first call queryCache to test for a matching row and
 * then change the table inside a transaction. queryList backs the two type-specific existence
 * checks.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavario.hongniang.model.MemberCache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class MemberCacheDao2
{
    public static MemberCacheDao2 instance;
    private SQLiteDatabase database;
    private Context context;

    private MemberCacheDao2(Context context)
    {
        this.context = context;
    }

    public static MemberCacheDao2 getInstance(Context context)
    {
        if (instance == null)
            instance = new MemberCacheDao2(context);
        return instance;
    }

    /**
     * Positions assume select * returns id, attach_id, type, create_time, member_id in that order.
     * Timestamp.valueOf throws IllegalArgumentException unless create_time is in the yyyy-mm-dd
     * hh:mm:ss[.f] form, and it also throws when the column is null.
     */
    private void fillCache(Cursor cursor, MemberCache cache)
    {
        cache.id = cursor.getInt(0);
        cache.attach_id = cursor.getInt(1);
        cache.type = cursor.getInt(2);
        cache.create_time = Timestamp.valueOf(cursor.getString(3));
        cache.member_id = cursor.getInt(4);
    }

    // Returns null when no row matches.
    public List<MemberCache> queryList(String sql, String... queryInfo)
    {
        database = AppDatabaseHelper.getDatabase(context);
        ArrayList caches = new ArrayList();
        Cursor cursor = database.rawQuery(sql, queryInfo);
        if (cursor.getCount() == 0)
        {
            caches = null;
            cursor.close();
        }
        else
        {
            while (cursor.moveToNext())
            {
                MemberCache cache = new MemberCache();
                fillCache(cursor, cache);
                caches.add(cache);
            }
            cursor.close();
        }
        return caches;
    }

    public void saveCache(MemberCache cache)
    {
        database = AppDatabaseHelper.getDatabase(context);
        MemberCache existing = queryCache("select * from memberCache where  attach_id = ? and type = ? and member_id = ? ", new String[] { String.valueOf(cache.attach_id), String.valueOf(cache.type), String.valueOf(cache.member_id) });
        database.beginTransaction();
        try
        {
            // Replacing the row instead of updating it gives the row a new id; the delete and the
            // insert commit together or not at all.
            if (existing != null)
                database.delete("memberCache", new StringBuilder().append(" attach_id = ").append(cache.attach_id).append(" and type = ").append(cache.type).append(" and member_Id = ").append(cache.member_id).toString(), null);
            // create_time is bound as an object, which the platform stores through its string
            // form, the same form fillCache parses back.
            database.execSQL("insert into memberCache (attach_id , type, create_time,member_id) values(?,?,?,?)", new Object[] { Integer.valueOf(cache.attach_id), Integer.valueOf(cache.type), cache.create_time, Integer.valueOf(cache.member_id) });
            database.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        finally
        {
            database.endTransaction();
        }

    }

    /**
     * True when at least one type-1 row exists for this attach and member pair; queryList returns
     * null when there is none, and the null check turns that into false.
     */
    public boolean hasType1Cache(int attach_id, int member_id)
    {
        database = AppDatabaseHelper.getDatabase(context);
        List<MemberCache> caches = queryList("select * from memberCache where attach_id = ? and type = 1 and member_id = ? ", new String[] { String.valueOf(attach_id), String.valueOf(member_id) });
        boolean result;
        if ((caches != null) && (caches.size() > 0))
            result = true;
        else
            result = false;
        return result;
    }

    // Returns null when no row matches.
    public MemberCache queryCache(String sql, String... queryInfo)
    {
        database = AppDatabaseHelper.getDatabase(context);
        Cursor cursor = database.rawQuery(sql, queryInfo);
        MemberCache cache;
        if (cursor.getCount() == 0)
        {
            cache = null;
            cursor.close();
        }
        else
        {
            cache = new MemberCache();
            // Only the first row is mapped, even if the query matches several.
            if (cursor.moveToNext())
                fillCache(cursor, cache);
            cursor.close();
        }
        return cache;
    }

    public void deleteCache(MemberCache cache)
    {
        database = AppDatabaseHelper.getDatabase(context);
        MemberCache existing = queryCache("select * from memberCache where  attach_id = ? and type = ? and member_id = ? ", new String[] { String.valueOf(cache.attach_id), String.valueOf(cache.type), String.valueOf(cache.member_id) });
        // Nothing happens when no row matches, so deleting an absent entry does nothing.
        if (existing != null)
        {
            database.beginTransaction();
            try
            {
                // This removes every row with the three ids, not only the one queryCache found.
                database.delete("memberCache", " attach_id = " + cache.attach_id + " and type = " + cache.type + " and member_id = " + cache.member_id, null);
                database.setTransactionSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * The same check as hasType1Cache, for type 6.
     */
    public boolean hasType6Cache(int attach_id, int member_id)
    {
        database = AppDatabaseHelper.getDatabase(context);
        List<MemberCache> caches = queryList("select * from memberCache where attach_id = ? and type = 6 and member_id = ? ", new String[] { String.valueOf(attach_id), String.valueOf(member_id) });
        boolean isExist;
        if ((caches != null) && (caches.size() > 0))
            isExist= true;
        else
            isExist = false;
        return isExist;
    }
}
