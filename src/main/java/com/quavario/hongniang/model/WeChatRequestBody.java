/*
 * Groups the seven string values of a WeChat payment request as public fields, with no logic.
 */
package com.quavario.hongniang.model;

/**
 * Holds weixin pay info
 */
public class WeChatRequestBody {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageString;
    public String sign;
}
