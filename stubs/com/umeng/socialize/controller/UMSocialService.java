// Stand-in for the Umeng social SDK 4.x (not served by any registry): plain stand-in, no client is installed, sign-in is cancelled and nothing is shared.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }

    /** No client does the sign-in: reported as cancelled. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        if (listener != null) {
            listener.onCancel(platform);
        }
    }

    /** Third-party platforms are absent; the panel offers only the app's own entries. */
    public void openShare(final Activity activity, boolean forceLogin) {
        final List<CustomPlatform> list = config.getCustomPlatforms();
        if (activity == null || list.isEmpty()) {
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).showWord;
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CustomPlatform p = list.get(which);
                if (p.mClickListener != null) {
                    p.mClickListener.onClick(activity, new SocializeEntity(), null);
                }
            }
        }).show();
    }

    public void setShareContent(String s) {
    }

    public void setShareImage(UMImage image) {
    }

    public void setAppWebSite(String url) {
    }

    public void setShareMedia(BaseShareContent content) {
    }
}
