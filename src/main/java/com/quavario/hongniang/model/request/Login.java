/*
 * Plain holder of login fields; the four TYPE_ constants give the values for accType, which
 * nothing here checks.
 */
package com.quavario.hongniang.model.request;

public class Login {
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_WEIBO = 3;
    public static final int TYPE_WEIXIN = 4;

    public int accType;
    public String openId;
    public String mobileNum;
    public String password;
    public String token;
}
