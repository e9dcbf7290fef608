package com.quavario.hongniang.model;

/**
 * 评分信息
 */
public class Grading {
    /**
     * 婚姻状况
     * 1: 未婚 2: 离异
     */
    public int marriageStatus = 1;

    /**
     * 身份验证状态
     * 0: 未验证 1: 待審核 2: 审核通过 3: 审核失败 4: 审核中
     */
    public int idVerifyStatus;

    /**
     * 婚姻验证状态
     * 0: 未验证 1: 待審核 2: 审核通过 3: 审核失败 4: 审核中
     */
    public int qualificationVerifyStatus;

    /**
     * 房产验证状态
     * 0: 未验证 1: 待審核 2: 审核通过 3: 审核失败 4: 审核中
     */
    public int apartmentVerifyStatus;

    /**
     * 房车验证状态
     * 0: 未验证 1: 待審核 2: 审核通过 3: 审核失败 4: 审核中
     */
    public int carVerifyStatus;

    /**
     * 头像验证状态
     * 0: 未验证 1: 待審核 2: 审核通过 3: 审核失败 4: 审核中
     */
    public int avatarVerifyStatus;
}
