/*
 * Handles the account-info reply that comes before a shared page is forwarded as a chat message.
 * On success, the message is sent only if the first target is not empty and the account passes
 * AccountUtils.isPhotoComplete. The message goes through GotyeManager and carries the share title,
 * the description and the links, then a success message is shown. Otherwise a message lists the
 * conditions for forwarding. A failed request shows the session error dialog, and a nonzero error
 * code goes to the response dialog helper.
 */
package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

import java.util.HashMap;
import java.util.Map;

public class ShareMessageCallback2 implements FutureCallback<Response> {
    final WebviewActivity activity;
    /**
     * Only the first element is used as the message recipient.
     */
    final String[] targets;
    public ShareMessageCallback2(WebviewActivity activity, String[] targets) {
        this.activity = activity;
        this.targets = targets;
    }
    @Override
    public void onCompleted(Exception e, Response response) {
        handleSendResponse(e, response);
    }
    private void handleSendResponse(Exception e, Response response) {
        activity.dismissProgressDialog();
        if (activity != null) {
            if (e != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
            } else {
                if (response != null && response.errorCode == 0) {
                    AccountInfo info = Constants.jsonConverter.fromJson(response.payload.toString(), AccountInfo.class);
                    if(info != null) {
                        // isPhotoComplete receives a boolean worked out here, which is true only
                        // when idVerifyStatus equals 3.
                        if(!StringUtils.isEmpty(targets[0]) && AccountUtils.isPhotoComplete(info.idVerifyStatus == 3))
                        {
                            // The image and page links go into a map. The map is turned into JSON
                            // and passed as an extra argument of the send call.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("imageLink", activity.shareImageLink);
                            params.put("htmlLink", activity.shareLink);
                            GotyeManager.getInstance().sendTextMessage(activity.shareTitle + " " + (StringUtils.isEmpty(activity.shareDesc) ? "" : activity.shareDesc), UserSession.getUser().info.gotyeAccount, targets[0], 4, 0, activity.defaultTitle, JsonUtils.mapToJson(params), activity.shareType);
                            activity.showMessageDialog(activity.getString(R.string.off_button_label), "发送成功！");
                        }
                        else{
                            activity.showMessageDialog(activity.getString(R.string.confirm_btn_label), "发送失败！请先成为认证会员，并且上传头像等待审核通过，在个人页上传两张以上照片，以及信用值必须大于3，才有权转发。" );
                        }
                    }
                }
                else
                    ResponseDialogs.showResponseDialogWithCallback(activity, response, null, false, false, null);
            }
        }
    }
}
