/*
 * A page of comments for one dating event, plus whether more exist.
 */
package com.quavario.hongniang.model;

public class DatingCommentList {
    /**
     * 活动编号
     */
    public int datingId;

    /**
     * 评论记录
     */
    public DatingComment[] commentList;

    /**
     * 是否要更多
     */
    public boolean hasMore;
}
