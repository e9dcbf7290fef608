/*
 * Plain data holders for a comment: the poster's member summary, a like counter, the creation time
 * and an optional replied-to Comment nested in the same type.
 */
package com.quavario.hongniang.model;

public class Comment {
    public static class MemberInfo {
        public int magazineId;
        public int memberId;

        public String nickName;
        public String gender;
        public int age;
        public String avatarThumbnailLink;
        public int idVerifyStatus;
        public int qualificationVerifyStatus;
        public int accRole;
    }

    public int commentId;

    public int topicId;

    public MemberInfo member;

    public Comment replyComment;

    public String commentContent;

    public int likeCount;

    public String createTime;
}
