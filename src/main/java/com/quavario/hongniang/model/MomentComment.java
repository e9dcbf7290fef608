/*
 * A comment on a moment that can point to the comment it replies to, and can be written to and
 * rebuilt from an Android Parcel. The nested reply is written with writeParcelable, so a chain of
 * replies is written level by level, each with its own fields. The Parcel constructor reads
 * everything back in the same order, and MomentCommentCreator calls that constructor.
 */
package com.quavario.hongniang.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MomentComment implements Parcelable {
    public int commentId;
    public String gender;
    public String commentContent;
    public String createTime;
    public int memberId;
    public String avatarThumbnailLink;
    public String nickName;
    public int idVerifyStatus;
    public int magazineId;
    public String gotyeAccount;
    /**
     * Holds another MomentComment, which can in turn hold another; null means the comment is not a
     * reply.
     */
    public MomentComment replyComment;
    public boolean isWhisper;
    public int accRole;

    public MomentComment() {
    }

    protected MomentComment(Parcel in) {
        commentId = in.readInt();
        gender = in.readString();
        commentContent = in.readString();
        createTime = in.readString();
        memberId = in.readInt();
        avatarThumbnailLink = in.readString();
        nickName = in.readString();
        idVerifyStatus = in.readInt();
        magazineId = in.readInt();
        gotyeAccount = in.readString();
        // A boolean is stored as one byte: 1 for true, 0 for false. Any non-zero byte reads back
        // as true.
        isWhisper = in.readByte() != 0;
        // Passes this class's loader so the nested CREATOR can be found. When null was written,
        // readParcelable returns null.
        replyComment = in.readParcelable(MomentComment.class.getClassLoader());
        // Read after the nested reply because writeToParcel writes it after the reply. The nested
        // comment's own fields, including its accRole, come first.
        accRole = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentId);
        dest.writeString(gender);
        dest.writeString(commentContent);
        dest.writeString(createTime);
        dest.writeInt(memberId);
        dest.writeString(avatarThumbnailLink);
        dest.writeString(nickName);
        dest.writeInt(idVerifyStatus);
        dest.writeInt(magazineId);
        dest.writeString(gotyeAccount);
        // Written before replyComment, matching the read order in the constructor.
        dest.writeByte((byte) (isWhisper ? 1 : 0));
        // writeParcelable also records the class name and handles null, which is why a missing
        // reply survives the round trip.
        dest.writeParcelable(replyComment, 0);
        dest.writeInt(accRole);
    }

    /**
     * Used when the nested replyComment is read back, as well as for top-level comments.
     */
    public static final Creator<MomentComment> CREATOR = new MomentCommentCreator();
}
