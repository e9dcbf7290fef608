// Stand-in for the Umeng social SDK 4.x (not served by any registry): plain stand-in, no client is installed, sign-in is cancelled and nothing is shared.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
