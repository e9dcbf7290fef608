// Stand-in for the Umeng social SDK 4.x (not served by any registry): plain stand-in, no client is installed, sign-in is cancelled and nothing is shared.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public boolean isClientInstalled() {
        return false;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
