package com.quavario.hongniang.model;

/**
 * 活动参与者信息
 */
public class EventMember {
    /**
     * 用户编号
     */
    public int memberId;

    /**
     * 性别
     */
    public String gender;

    /**
     * 用户等级
     */
    public int memberLevel;

    /**
     * 用户身份
     */
    public int accRole;

    /**
     * 用户真实姓名
     */
    public String realName;

    /**
     * 用户年龄
     */
    public int age;

    /**
     * 用户头像
     */
    public String avatarThumbnailLink;

    /**
     * 活动状态
     */
    public int eventStatus;

    /**
     * 令牌
     */
    public String eventToken;
}
