/*
 * Represents a user: profile data in info, login details, and three in-memory id lists for
 * starred, liked and blocked members. The list getters can reload a list from MemberCacheDao
 * through the stored Context, so setContext must be called before a getter meets a null list. The
 * update methods add or remove ids by action string, and updateStars also copies the new size into
 * info.beStarredCount. The fill-in methods score how complete info is and need info to be
 * non-null.
 */
package com.quavario.hongniang.model;

import com.google.gson.annotations.Expose;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.MemberCacheDao;
import unnamed.TextHelper;

public class User {
    /**
     * Used only by the lazy loads in the list getters; it stays null until setContext is called.
     */
    private Context context;

    public String mobileNum;

    public int memberId;

    public Member info;

    public long expires;

    public int loginType;

    public String lastUpdateTime;
    @Expose(serialize = false, deserialize = false)
    private List<String> stars = new ArrayList<String>();

    @Expose(serialize = false, deserialize = false)
    private List<String> likes = new ArrayList<String>();

    @Expose(serialize = false, deserialize = false)
    private List<String> blocks = new ArrayList<String>();

    public static final int MAX_STAR = 100;

    /**
     * Counts which of 12 optional fields are set (non-empty text or a value above 0), adds 11
     * fixed fields, and returns the share of 23 as a truncated whole percent. Example: 6 set
     * fields give 17 / 23 = 0.739, so 73; all 12 give 23, returned as 100 directly.
     */
    public int calculatePercentage() {
        int fillIn = 0;

        if (!TextHelper.isEmpty(info.avatarLink))
            fillIn++;
        if (info.weight > 0)
            fillIn++;
        if (!TextHelper.isEmpty(info.universityName))
            fillIn++;
        if (info.apartmentCondition > 0)
            fillIn++;
        if (info.carCondition > 0)
            fillIn++;

        if (info.hukouCountry > 0)
            fillIn++;
        if (info.laojiaCountry > 0)
            fillIn++;
        if (info.profession > 0)
            fillIn++;
        if (!TextHelper.isEmpty(info.position))
            fillIn++;
        if (!TextHelper.isEmpty(info.companyName))
            fillIn++;
        if (info.ethnic > 0)
            fillIn++;
        if (info.blood > 0)
            fillIn++;

        // 11 fields always count as filled in, out of 23 in total
        int totalField = 23;

        fillIn += 11;

        if (fillIn == totalField)
            return 100;
        else
            return (int) (1f * fillIn / totalField * 100);
    }

    /**
     * Loads from the member cache with code 5 only when the list is null. On failure the stack
     * trace is printed and null is returned.
     */
    public List<String> getBlocks() {
        if (blocks == null) {
            try {
                blocks = MemberCacheDao.extractMemberIds(context, MemberCacheDao.queryMemberCacheAll(context, memberId, 5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return blocks;
    }

    public Context getContext() {
        return context;
    }

    public List<String> getLikes() {
        if (likes == null) {
            try {
                likes = MemberCacheDao.extractMemberIds(context, MemberCacheDao.queryMemberCaches(context, memberId, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return likes;
    }

    /**
     * Starts at 8 and adds one for each of four set fields, giving 8 to 12; unlike
     * calculatePercentage it does not check avatarLink.
     */
    public int getNumBasicInfoFillIn() {
        int numFillIn = 8;

        if (info.weight > 0)
            numFillIn++;
        if (!TextHelper.isEmpty(info.universityName))
            numFillIn++;
        if (info.apartmentCondition > 0)
            numFillIn++;
        if (info.carCondition > 0)
            numFillIn++;

        return numFillIn;
    }

    /**
     * Starts at 5 and adds one for each of seven set fields, giving 5 to 12.
     */
    public int getNumDetailInfoFillIn() {
        int numFillIn = 5;
        if (info.hukouCountry > 0)
            numFillIn++;
        if (info.laojiaCountry > 0)
            numFillIn++;
        if (info.profession > 0)
            numFillIn++;
        if (!TextHelper.isEmpty(info.position))
            numFillIn++;
        if (!TextHelper.isEmpty(info.companyName))
            numFillIn++;
        if (info.ethnic > 0)
            numFillIn++;
        if (info.blood > 0)
            numFillIn++;

        return numFillIn;
    }

    /**
     * Same lazy load as getBlocks, with code 3; getLikes uses queryMemberCaches with code 4
     * instead.
     */
    public List<String> getStars() {
        if (stars == null) {
            try {
                stars = MemberCacheDao.extractMemberIds(context, MemberCacheDao.queryMemberCacheAll(context, memberId, 3));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stars;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Any action other than "ADD", null included, removes the id, and remove drops only the first
     * matching occurrence. ADD skips an id already present. The like and star variants follow the
     * same rules.
     */
    public void updateBlock(String blockMemberId, String action) {
        if (blockMemberId != null) {
            if ("ADD".equals(action)) {
                if (!blocks.contains(blockMemberId))
                    blocks.add(blockMemberId);
            } else
                blocks.remove(blockMemberId);
        }
    }

    /**
     * ADD appends the whole list whenever at least one id is missing, so ids already present are
     * appended again. removeAll drops every occurrence of each given id.
     */
    public void updateBlocks(List<String> blockMemberIds, String action) {
        if (blockMemberIds != null) {
            if ("ADD".equals(action)) {
                if (!blocks.containsAll(blockMemberIds))
                    blocks.addAll(blockMemberIds);
            } else
                blocks.removeAll(blockMemberIds);
        }
    }

    public void updateLike(String likeMemberId, String action) {
        if (likeMemberId != null) {
            if ("ADD".equals(action)) {
                if (!likes.contains(likeMemberId))
                    likes.add(likeMemberId);
            } else
                likes.remove(likeMemberId);
        }
    }

    public void updateLikes(List<String> likeMemberIds, String action) {
        if (likeMemberIds != null) {
            if ("ADD".equals(action)) {
                if (!likes.containsAll(likeMemberIds))
                    likes.addAll(likeMemberIds);
            } else
                likes.removeAll(likeMemberIds);
        }
    }

    public void updateStar(String starMemberId, String action) {
        if (starMemberId != null) {
            if ("ADD".equals(action)) {
                if (!stars.contains(starMemberId))
                    stars.add(starMemberId);
            } else
                stars.remove(starMemberId);
        }
    }

    /**
     * Like updateBlocks, but after a change it sets info.beStarredCount to the list size. The
     * early return when every id is present leaves the count untouched, and a null list changes
     * nothing.
     */
    public void updateStars(List<String> starMemberIds, String action) {
        if (starMemberIds != null) {
            if ("ADD".equals(action)) {
                if (stars.containsAll(starMemberIds))
                    return;
                else
                    stars.addAll(starMemberIds);
            } else
                stars.removeAll(starMemberIds);
            info.beStarredCount = stars.size();
        }
    }
}
