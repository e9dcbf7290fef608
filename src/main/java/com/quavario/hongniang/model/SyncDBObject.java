/*
 * Groups three member lists (starred, blocked and liked) in one object.
 */
package com.quavario.hongniang.model;

import java.util.List;

public class SyncDBObject {
    public List<AccountInfo> starMemberList;
    public List<MemberCacheTemp> blockMemberList;
    public List<MemberCacheTemp> likeMemberList;
}
