// Stand-in for the Umeng social SDK 4.x (not served by any registry): plain stand-in, no client is installed, sign-in is cancelled and nothing is shared.
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;

/** An entry of the share panel handled by the app itself. */
public class CustomPlatform {

    public final String keyword;
    public final String showWord;
    public final int icon;
    public SocializeListeners.OnSnsPlatformClickListener mClickListener;

    public CustomPlatform(String keyword, String showWord, int icon) {
        this.keyword = keyword;
        this.showWord = showWord;
        this.icon = icon;
    }
}
