/*
 * Configures and opens the share panel of the Umeng social SDK. share fills in content for Sina
 * Weibo, QQ, QZone, WeChat and WeChat Moments from one text, URL and image. It registers the SSO
 * handlers with keys from string resources, adds three custom entries whose clicks run
 * caller-supplied WebviewActions, and fixes the panel order. The helper is a lazily created
 * singleton, so its socialService and that service's configuration carry over between calls.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.Activity;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {
    /**
     * The same service object, obtained with this descriptor, is used for every share call on this
     * helper.
     */
    public final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    public static ShareHelper instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * Wraps the callback in ShareClickListener2 so a tap on this entry runs it in place of a
     * normal share. The platform is registered in the service config and also returned.
     */
    private CustomPlatform addCustomPlatform(String appId, String name, int iconId, WebviewAction callback) {
        CustomPlatform customPlatform = new CustomPlatform(appId, name, iconId);
        customPlatform.mClickListener = new ShareClickListener2(this, callback);
        socialService.getConfig().addCustomPlatform(customPlatform);
        return customPlatform;
    }

    /**
     * shareImageUrl may be null, in which case the default app icon becomes every platform's
     * image. shareToFriend decides whether the share2friends entry appears on the panel.
     */
    public void share(Activity activity, final String shareContent, final String shareUrl, String shareImageUrl, boolean shareToFriend, final WebviewAction share2MomentCallback, final WebviewAction share2FriendCallback, final WebviewAction refreshCallback) {
        socialService.getConfig().removePlatform(SHARE_MEDIA.TENCENT);

        socialService.setShareContent(shareContent);

        String qqAppKey = activity.getResources().getString(R.string.qq_app_key);
        String qqAppId  = activity.getResources().getString(R.string.qq_app_id);

        // sina
        SinaShareContent sinaShareContent = new SinaShareContent();
        // Weibo gets no separate target URL here, so the link is appended to the text; for
        // example, text Hi and URL u give "Hi u".
        sinaShareContent.setShareContent(shareContent + " " + shareUrl);
        socialService.setShareMedia(sinaShareContent);

        // QQ
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, qqAppId, qqAppKey);
        qqSsoHandler.addToSocialSDK();

        // QQ空间
        QZoneSsoHandler qzoneSsoHandler = new QZoneSsoHandler(activity, qqAppId, qqAppKey);
        qzoneSsoHandler.addToSocialSDK();

        // QQ和Qzone分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(shareContent);
        // The share text doubles as the title for QQ, QZone, WeChat and Moments.
        qqShareContent.setTitle(shareContent);

        // One image object is reused for QQ, QZone, WeChat, Moments and the service-level image.
        UMImage qqImage = shareImageUrl != null ? new UMImage(activity, shareImageUrl) : new UMImage(activity, R.drawable.default_icon);

        qqShareContent.setShareImage(qqImage);
        qqShareContent.setTargetUrl(shareUrl);

        socialService.setShareMedia(qqShareContent);

        QZoneShareContent qzoneShareContent = new QZoneShareContent();
        qzoneShareContent.setShareContent(shareContent);
        qzoneShareContent.setTargetUrl(shareUrl);
        qzoneShareContent.setTitle(shareContent);
        qzoneShareContent.setShareImage(qqImage);
        socialService.setShareMedia(qzoneShareContent);

        String wxAppId  = activity.getResources().getString(R.string.wx_app_id);
        String wxSecret = activity.getResources().getString(R.string.wx_secret);

        UMWXHandler wxHandler = new UMWXHandler(activity, wxAppId, wxSecret);
        wxHandler.addToSocialSDK();

        // A second WeChat handler with the same credentials, switched to Moments by
        // setToCircle(true); the first handler stays for chats.
        UMWXHandler wxCircleHandler= new UMWXHandler(activity, wxAppId, wxSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        WeiXinShareContent wxShareContent = new WeiXinShareContent();
        wxShareContent.setShareContent(shareContent);
        wxShareContent.setTitle(shareContent);
        wxShareContent.setTargetUrl(shareUrl);
        wxShareContent.setShareImage(qqImage);
        socialService.setShareMedia(wxShareContent);

        CircleShareContent circleShareContent = new CircleShareContent();
        circleShareContent.setShareContent(shareContent);
        circleShareContent.setTitle(shareContent);
        circleShareContent.setShareImage(qqImage);
        circleShareContent.setTargetUrl(shareUrl);
        socialService.setShareMedia(circleShareContent);

        socialService.setShareContent(shareContent);

        socialService.setShareImage(qqImage);
        socialService.setAppWebSite(shareUrl);

        // The custom entries are registered again on each call, each with its own callback.
        addCustomPlatform("share2moment", activity.getString(R.string.share2moment), R.drawable.ic_moment, share2MomentCallback);
        addCustomPlatform("refresh", activity.getString(R.string.refresh), R.drawable.ic_refresh, refreshCallback);
        addCustomPlatform("share2friends", activity.getString(R.string.share2friends), R.drawable.ic_peers, share2FriendCallback);

        if (shareToFriend) {
            socialService.getConfig().setPlatformOrder(SHARE_MEDIA.SINA.toString(), SHARE_MEDIA.QQ.toString(), SHARE_MEDIA.QZONE.toString(), SHARE_MEDIA.WEIXIN.toString(), SHARE_MEDIA.WEIXIN_CIRCLE.toString(), "share2moment", "share2friends", "refresh");
        } else {
            // The friends entry was just added above, so it is removed from the platform map and
            // left out of the order when shareToFriend is false.
            socialService.getConfig().getPlatformMap().remove("share2friends");
            socialService.getConfig().setPlatformOrder(SHARE_MEDIA.SINA.toString(), SHARE_MEDIA.QQ.toString(), SHARE_MEDIA.QZONE.toString(), SHARE_MEDIA.WEIXIN.toString(), SHARE_MEDIA.WEIXIN_CIRCLE.toString(), "share2moment", "refresh");
        }

        // Called last, so the panel opens with all content, handlers and entries in place.
        socialService.openShare(activity, false);
    }


}
