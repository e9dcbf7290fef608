/*
 * A plain message record with an int type code and sender details as public fields.
 */
package com.quavario.hongniang.model;

public class Message {
    /**
     * The four type constants are 0 to 3 with no repeats, so each int stands for only one of them.
     */
    public static final int TYPE_HN = 0;
    public static final int TYPE_LETTER = 1;

    public static final int TYPE_MESSAGE_RECEIVED = 2;
    public static final int TYPE_MESSAGE_SENT = 3;

    public int messageId;
    public int messageType;
    public String messageText;
    public int memberId;
    public String nickName;
    public String gender;
    public String avatarThumbnailLink;
    public String createTime;
    public int sendRole;

}
