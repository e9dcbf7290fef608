/*
 * Declares an activity whose behavior all comes from the WeChat callback activity.
 */
package com.quavario.hongniang.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
