/*
 * Plain data for a comment on a dating event, with the commenter's profile fields and, for a
 * reply, a summary of the replied-to comment.
 */
package com.quavario.hongniang.model;

public class DatingComment {
    /**
     * As a non-static inner class, each ReplyComment keeps a reference to an enclosing
     * DatingComment, so code that creates one needs an outer instance.
     */
    public class ReplyComment {
        public int commentId;
        public int memberId;
        public String nickName;
        public String commentContent;
    }
    /**
     * 活动编号
     */
    public int datingId;

    /**
     * 评论编号
     */
    public int commentId;

    /**
     * 用户编号
     */
    public int memberId;

    /**
     * 珊瑚编号
     */
    public String gotyeAccount;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 性别
     */
    public String gender;

    /**
     * 个人小头像地址
     */
    public String avatarThumbnailLink;

    /**
     * 电子杂志编号
     */
    public int magazineId;

    /**
     * 身份认证信息
     */
    public int idVerifyStatus;

    /**
     * 身份
     */
    public int accRole;

    /**
     * 评论内容
     */
    public String commentContent;

    /**
     * 评论创建时间
     */
    public String createTime;

    /**
     * 如果是回复某个评论的则是回复信息
     */
    public ReplyComment replyComment;
}
