/*
 * Keeps the signed-in user's like, star and block relations in step across four places: the
 * memberCache table, the in-memory user in UserSession, the stored sync timestamps and the
 * GotyeAPI friend and block lists. Type 4 is a like, 3 a star and 5 a block, and the action is
 * "ADD" or "REMOVE". A local action goes through syncMemberAction. A server pull starts with
 * fetchSyncState; its SyncCallback passes the reply to syncFromServer, which replays each entry
 * through syncMemberActionNoList and then rebuilds the in-memory lists from the table.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import android.content.Context;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.MemberCache;
import com.quavario.hongniang.model.MemberCacheTemp;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.SyncDBObject;
import com.quavario.hongniang.model.request.Request;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeUser;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

public class MemberSyncManager
{
    /**
     * Applies one local action in four steps: the database row, the single in-memory flag, the
     * type's sync timestamp, then the GotyeAPI request. Each step does its own switch on type, so
     * an unknown type changes nothing except that updateLocalFlag still saves the user.
     */
    public static synchronized void syncMemberAction(final int type, final int memberId, final Response response,
            final Context context, final String gotyeAccount, final String action, final AccountInfo accountInfo)
    {
        saveMemberCache(type, memberId, response, context, action, gotyeAccount, accountInfo);
        updateLocalFlag(type, action, context, memberId);
        updateSyncTimestamp(type, context, response, action);
        sendGotyeRequest(type, gotyeAccount, action);
    }

    /**
     * The row is attached to the signed-in user and stamped with the server's currentTimestamp,
     * not the device time. If that timestamp fails to parse, the error is printed and create_time
     * keeps MemberCache's default.
     */
    private static MemberCache buildMemberCache(final int memberId, final Response response, final int type)
    {
        MemberCache memberCache = new MemberCache();
        memberCache.setType(type);
        memberCache.setAttach_id(UserSession.getUser().memberId);
        try
        {
            memberCache.setCreate_time(DateUtils2.parseIsoTimestamp(response.currentTimestamp));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        memberCache.setMember_id(memberId);

        return memberCache;
    }

    /**
     * Sends this member's three last-sync times to the sync-state API. Star and block default to a
     * fixed early date, while likes default to five days ago, the same window queryMemberCaches
     * reads. The member id is handed to SyncCallback as its syncType.
     */
    public static synchronized void fetchSyncState(final int memberId, Context context)
    {
        final String lastStarSyncTime = PrefsCache.getStringOrDefault(context, "lastStarSyncTime" + memberId,
                "2015-01-01T00:00:00");
        final String lastBlockSyncTime = PrefsCache.getStringOrDefault(context, "lastBlockSyncTime"
                + memberId, "2015-01-01T00:00:00");
        final String lastLikeSyncTime = PrefsCache.getStringOrDefault(context, "lastLikeSyncTime" + memberId,
                DateUtils2.formatDate(DateUtils2.daysAgoDate(5), "yyyy-MM-dd'T'HH:mm:ss"));
        JsonObject queryParams = new JsonObject();
        queryParams.addProperty("lastStarSyncTime", lastStarSyncTime);
        queryParams.addProperty("lastBlockSyncTime", lastBlockSyncTime);
        queryParams.addProperty("lastLikeSyncTime", lastLikeSyncTime);
        // The call is asynchronous, so this method returns before any server change is applied.
        Ion.with(context).load(context.getString(R.string.api_fetch_sync_state)).setJsonPojoBody(Request.newInstance(context, queryParams))
                .as(Response.class).setCallback(new SyncCallback(context, memberId));
    }

    /**
     * Stores the response's server timestamp as the last sync time for the matching type, keyed by
     * the current user. Other types store nothing. During syncFromServer this runs once per entry
     * and rewrites the same value each time.
     */
    private static void updateSyncTimestamp(final int type, Context context, final Response response,
            final String action)
    {
        switch (type)
        {
            case 4:
                PrefsCache.saveLikeSyncTime(context, response.currentTimestamp, UserSession.getUser().memberId);
                break;
            case 3:
                PrefsCache.saveStarSyncTime(context, response.currentTimestamp, UserSession.getUser().memberId);
                break;
            case 5:
                PrefsCache.saveBlockSyncTime(context, response.currentTimestamp, UserSession.getUser().memberId);
                break;
        }
    }

    /**
     * Rebuilds one in-memory list from the table, then saves the user. Likes read only rows from
     * the last five days, while stars and blocks read all rows. Only the like branch catches
     * exceptions; a failure in the block or star query reaches the caller before the user is
     * saved.
     */
    private static void refreshLocalLists(final int type, final String action, Context context)
    {
        List<String> likedMemberIds = new ArrayList<String>();
        List<String> blockedMemberIds = new ArrayList<String>();
        switch (type)
        {
            case 4:
                // 有效时间为5天
                try
                {
                    List<MemberCache> likedMembers = MemberCacheDao.queryMemberCaches(context,
                            UserSession.getUser().memberId, type);
                    likedMemberIds = MemberCacheDao.extractMemberIds(context, likedMembers);
                    UserSession.getUser().updateLikes(likedMemberIds, action);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 5:
                // 有效时间为全部
                List<MemberCache> blockedMembers = MemberCacheDao.queryMemberCacheAll(context,
                        UserSession.getUser().memberId, type);
                blockedMemberIds = MemberCacheDao.extractMemberIds(context, blockedMembers);
                UserSession.getUser().updateBlocks(blockedMemberIds, action);
                break;
            case 3:
                List<MemberCache> starredMembers = MemberCacheDao.queryMemberCacheAll(context,
                        UserSession.getUser().memberId, type);
                List<String> starredMemberIds = MemberCacheDao.extractMemberIds(context, starredMembers);
                UserSession.getUser().updateStars(starredMemberIds, action);
                break;
        }
        UserSession.saveCurrentUser();
    }

    /**
     * Changes one member's flag on the in-memory user and saves it at once, without touching the
     * table.
     */
    private static void updateLocalFlag(final int type, final String action, Context context, final int memberId)
    {
        switch (type)
        {
            case 4:
                UserSession.getUser().updateLike(String.valueOf(memberId), action);
                break;

            case 3:
                UserSession.getUser().updateStar(String.valueOf(memberId), action);
                break;

            case 5:
                UserSession.getUser().updateBlock(String.valueOf(memberId), action);
                break;
        }
        UserSession.saveCurrentUser();
    }

    /**
     * Mirrors stars and blocks to GotyeAPI as friend and block requests. Likes and unknown actions
     * send nothing, and an empty account returns early.
     */
    private static void sendGotyeRequest(final int type, final String gotyeAccount, final String action)
    {
        if (TextHelper.isEmpty(gotyeAccount))
        {
            // 账号为空时不发送请求
            return;
        }
        switch (type)
        {
            case 5:
                if ("ADD".equals(action))
                {
                    GotyeAPI.getInstance().reqAddBlocked(new GotyeUser(gotyeAccount));
                }
                else if ("REMOVE".equals(action))
                {
                    GotyeAPI.getInstance().reqRemoveBlocked(new GotyeUser(gotyeAccount));
                }
                break;
            case 3:
                if ("ADD".equals(action))
                {
                    GotyeAPI.getInstance().reqAddFriend(new GotyeUser(gotyeAccount));
                }
                else if ("REMOVE".equals(action))
                {
                    GotyeAPI.getInstance().reqRemoveFriend(new GotyeUser(gotyeAccount));
                }
                break;

        }
    }

    /**
     * Same as syncMemberAction without the in-memory flag update. syncFromServer instead rebuilds
     * each whole list from the table afterwards.
     */
    public static synchronized void syncMemberActionNoList(final int type, final int memberId,
            final Response response, final Context context, final String gotyeAccount, final String action,
            final AccountInfo accountInfo)
    {
        saveMemberCache(type, memberId, response, context, action, gotyeAccount, accountInfo);
        updateSyncTimestamp(type, context, response, action);
        sendGotyeRequest(type, gotyeAccount, action);
    }

    /**
     * Applies a server sync reply. The payload is read through Gson as a SyncDBObject, and each
     * list is replayed entry by entry in the order like, block, star. After each list,
     * refreshLocalLists runs even if that list was null or empty. Like and block entries pass no
     * account; only star entries pass their account and AccountInfo.
     */
    static void syncFromServer(final Response response, Context context)
    {
        String payLoadString = response.payload.toString();
        final Gson gson = new Gson();
        SyncDBObject syncDBObject = (SyncDBObject) gson.fromJson(payLoadString,
                new SyncDBObjectToken().getType());
        // like--->block--->star
        if (syncDBObject.likeMemberList != null && syncDBObject.likeMemberList.size() > 0)
        {
            for (MemberCacheTemp like : syncDBObject.likeMemberList)
            {
                MemberSyncManager.syncMemberActionNoList(4, like.memberId, response, context,
                        null, like.action, null);
            }
        }
        MemberSyncManager.refreshLocalLists(4, "ADD", context);

        if (syncDBObject.blockMemberList != null && syncDBObject.blockMemberList.size() > 0)
        {
            for (MemberCacheTemp block : syncDBObject.blockMemberList)
            {
                MemberSyncManager.syncMemberActionNoList(5, block.memberId, response, context,
                        null, block.action, null);
            }
        }
        MemberSyncManager.refreshLocalLists(5, "ADD", context);

        if (syncDBObject.starMemberList != null && syncDBObject.starMemberList.size() > 0)
        {
            for (AccountInfo star : syncDBObject.starMemberList)
            {
                MemberSyncManager.syncMemberActionNoList(3, star.memberId, response, context,
                        star.gotyeAccount, star.action, star);
            }
        }
        MemberSyncManager.refreshLocalLists(3, "ADD", context);
    }

    /**
     * Writes or deletes one memberCache row according to type and action. Likes are only ever
     * inserted, so a REMOVE on a like leaves the table as it is. For stars and blocks, ADD inserts
     * the row and REMOVE deletes it. Each database call catches and prints its own exception, so
     * the timestamp and GotyeAPI steps still run afterwards.
     */
    private static void saveMemberCache(final int type, final int memberId, final Response response,
            final Context context, final String action, final String gotyeAccount, final AccountInfo accountInfo)
    {
        MemberCache memberCache = buildMemberCache(memberId, response, type);

        if (memberCache == null)
        {
            Logger.log("TAG", "syncDb metod error, memberCache is null");
        }
        else
        {
            switch (type)
            {
                case 4:
                    // 点赞
                    if ("ADD".equals(action))
                    {
                        try
                        {
                            MemberCacheDao.insertMemberCache(memberCache, context);
                            Logger.log("TAG", "点赞操作已经同步到本地数据库");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3:
                    // 关注
                    if ("ADD".equals(action))
                    {
                        try
                        {
                            MemberCacheDao.insertMemberCache(memberCache, context);
                            // A starred member's AccountInfo is also handed to GotyeManager along
                            // with a MessageAccountStore for this context.
                            GotyeManager.getInstance().parseAccountInfo(null, null, new MessageAccountStore(context),
                                    accountInfo);
                            Logger.log("TAG", "关注操作已经同步到本地数据库");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if ("REMOVE".equals(action) && type != 4)
                    {
                        try
                        {
                            MemberCacheDao.deleteMemberCache(memberCache, context);
                            Logger.log("TAG", "取消关注操作已经同步到本地数据库");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 5:
                    // 拉黑
                    if ("ADD".equals(action))
                    {
                        try
                        {
                            MemberCacheDao.insertMemberCache(memberCache, context);
                            Logger.log("TAG", "拉黑操作已经同步到本地数据库");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if ("REMOVE".equals(action))
                    {
                        try
                        {
                            MemberCacheDao.deleteMemberCache(memberCache, context);
                            Logger.log("TAG", "取消拉黑操作已经同步到本地数据库");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
