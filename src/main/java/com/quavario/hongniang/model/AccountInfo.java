package com.quavario.hongniang.model;

/**
 * 账号信息
 */
public class AccountInfo {
    /**
     * 用户编号
     */
    public int memberId;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 性别
     */
    public String gender;

    /**
     * 年龄
     */
    public int age;

    /**
     * 头像缩略图路径
     */
    public String avatarThumbnailLink;

    /**
     * 头像缩略图本地缓存文件名
     */
    public String avatarThumbnailCacheFileName;

    /**
     * 身份认证状态
     */
    public int idVerifyStatus;

    /**
     * 等级
     */
    public int memberLevel;

    /**
     * 身份
     */
    public int accRole;

    /**
     * 珊瑚编号
     */
    public String gotyeAccount;

    /**
     * 前序行为
     */
    public String action;

    /**
     * 最后修改时间
     */
    public String lastModifiedTime;

    /**
     * 身高
     */
    public int height;
}
