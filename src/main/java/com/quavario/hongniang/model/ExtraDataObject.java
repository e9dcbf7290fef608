package com.quavario.hongniang.model;

/**
 * 珊瑚扩展信息
 */
public class ExtraDataObject {
    /**
     * 会话方向(S:发送, R:接收)
     */
    public String senderAccount;

    /**
     * 个人头像缩略图路径
     */
    public String avatarThumbnailLink;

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
     * 消息类型(100: 过期提醒, 200: 2级人脈关系, 101:服务激活提醒, 102:资料待完成提醒)
     */
    public int dataType;

    /**
     * 内容单元编号
     * 服务激活 101
     * 资料待完成 102
     */
    public int attachId;

    /**
     * 内容单元名称
     * 服务激活 101
     * 资料待完成 102
     * 人脈请求通过 200
     */
    public String attachTitle;

    /**
     * 通知详细页链接
     */
    public String htmlLink;

    /**
     * 此消息后续动作
     * 服务激活提醒 101,人脈关係2级(2001:查看活跃會員,2002:查看电子杂志,2003:查看邦豆, 2004:优惠券, 2005:积分, 2006:推荐码, 2007:成交率, 2008:住房状况, 2009:房车全况)
     */
    public int attachAction;

    /**
     * 自定义信息
     */
    public String customized;
}
