/*
 * Static helpers over the MemberCacheDao2 singleton for rows of the memberCache table. Each row is
 * keyed by the owning user (attach_id), a type and a member id. The query methods return
 * MemberCache lists, and extractMemberIds turns those into id strings.
 */
package unnamed;

import android.content.Context;

import com.quavario.hongniang.model.MemberCache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MemberCacheDao
{
    /**
     * 查询最近5天内的成员缓存
     */
    public static List<MemberCache> queryMemberCaches(final Context context, int selfId, int type)
    {
        // Only rows created after this point, five days back, are returned. queryMemberCacheAll
        // applies no time limit.
        Date date = DateUtils2.daysAgoDate(5);
        Timestamp from = new Timestamp(date.getTime());
        return MemberCacheDao2.getInstance(context).queryList(
                "select * from memberCache where attach_id = ? and type = ? and create_time > ? ",
                String.valueOf(selfId), String.valueOf(type), String.valueOf(from));
    }

    /**
     * Null input gives null and an empty list gives an empty list. The ids keep the order of the
     * input.
     */
    public static List<String> extractMemberIds(Context context, List<MemberCache> memberCache)
    {
        if (memberCache == null)
        {
            return null;
        }
        else
        {
            List<String> blockIds = new ArrayList<String>(memberCache.size() + 1);
            Iterator<MemberCache> iter = memberCache.iterator();
            while (iter.hasNext())
            {
                MemberCache cache = iter.next();
                blockIds.add(String.valueOf(cache.member_id));
            }

        return blockIds;
        }
    }

    

    public static void insertMemberCache(MemberCache memberCache, Context context)
    {
        MemberCacheDao2.getInstance(context).saveCache(memberCache);
    }

    /**
     * 查询全部成员缓存
     */
     public static List<MemberCache> queryMemberCacheAll(Context context, int selfId, int type)
     {
         // MemberSyncManager reads stars and blocks through this query, so those entries do not
         // expire the way likes do.
         return MemberCacheDao2.getInstance(context).queryList(
                 "select * from memberCache where attach_id = ? and type = ? ", String.valueOf(selfId),
                 String.valueOf(type));
     }

    public static void deleteMemberCache(MemberCache memberCache, Context context)
    {
        MemberCacheDao2.getInstance(context).deleteCache(memberCache);
    }
}
