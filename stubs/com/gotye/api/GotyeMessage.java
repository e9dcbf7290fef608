// Stand-in for the Gotye IM SDK (not served by any registry): one chat message, kept by GotyeAPI.
package com.gotye.api;

public class GotyeMessage {

    private static long nextLocalId = 0;

    long id;
    long date;
    GotyeMessageType type = GotyeMessageType.GotyeMessageTypeText;
    GotyeMessageStatus status = GotyeMessageStatus.GotyeMessageStatusCreated;
    String text = "";
    GotyeUser sender;
    GotyeUser receiver;
    GotyeMedia media = new GotyeMedia();
    byte[] extra;

    GotyeMessage(GotyeUser from, GotyeUser to) {
        synchronized (GotyeMessage.class) {
            id = --nextLocalId;
        }
        date = System.currentTimeMillis() / 1000;
        sender = from;
        receiver = to;
    }

    public static GotyeMessage createMessage(GotyeUser from, GotyeUser to) {
        return new GotyeMessage(from, to);
    }

    public static GotyeMessage createTextMessage(GotyeUser from, GotyeUser to, String text) {
        GotyeMessage m = new GotyeMessage(from, to);
        m.text = text;
        return m;
    }

    public static GotyeMessage createImageMessage(GotyeUser from, GotyeUser to, String imagePath) {
        GotyeMessage m = new GotyeMessage(from, to);
        m.type = GotyeMessageType.GotyeMessageTypeImage;
        m.media.path = imagePath;
        m.media.pathEx = imagePath;
        return m;
    }

    public long getId() {
        return id;
    }

    /** Seconds since the epoch. */
    public long getDate() {
        return date;
    }

    public GotyeMessageType getType() {
        return type;
    }

    public void setType(GotyeMessageType type) {
        this.type = type;
    }

    public GotyeMessageStatus getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public GotyeUser getSender() {
        return sender;
    }

    public GotyeUser getReceiver() {
        return receiver;
    }

    public GotyeMedia getMedia() {
        return media;
    }

    public byte[] getExtraData() {
        return extra;
    }

    public void putExtraData(byte[] data) {
        this.extra = data;
    }
}
