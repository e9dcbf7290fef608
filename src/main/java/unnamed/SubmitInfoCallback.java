/*
 * Handles the server reply to the profile submission. On success it rebuilds the session user's
 * info from the submitted fields and copies account fields from the returned member. It also
 * stores the daily award time and last update time, then goes home or first uploads the picked
 * avatar. A request exception shows the session error dialog, other replies show the response
 * dialog, and anything thrown shows a generic alert.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberBasicInformation;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class SubmitInfoCallback implements FutureCallback<Response> {

    final ProfileEditFragment fragment;

    /**
     * The submitted data, used to rebuild the session member on success.
     */
    final MemberBasicInformation info;

    SubmitInfoCallback(ProfileEditFragment fragment, MemberBasicInformation info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onCompleted(Exception ex, Response result) {
        onSubmitted(ex, result);
    }

    public void onSubmitted(Exception e, Response response) {
        fragment.dismissLoading();
        try {
            if (fragment.getActivity() != null) {
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog((Context) fragment.getActivity());
                } else if (response != null && response.errorCode == 0) {
                    Member member =
                            Constants.jsonConverter.fromJson(response.payload, Member.class);
                    // Assigns a new Member, so info fields set neither here nor below are not
                    // carried over.
                    UserSession.getUser().info = fragment.toMember(info);
                    // Current and registered city both come from the reply's cityCode, not from
                    // the submitted resident city.
                    UserSession.getUser().info.currentCityId = response.cityCode;
                    UserSession.getUser().info.registeredCityId = response.cityCode;
                    if (member != null) {
                        UserSession.getUser().info.gotyeAccount = member.gotyeAccount;
                        UserSession.getUser().info.gotyePassword = member.gotyePassword;
                        UserSession.getUser().info.avatarThumbnailLink = member.avatarThumbnailLink;
                        UserSession.getUser().info.systemToken = member.systemToken;
                        UserSession.getUser().info.creditValue = member.creditValue;
                    }

                    // 导入奖励领取判断
                    final String formatNow =
                            DateUtils2.formatNow("yyyy-MM-dd'T'HH:mm:ss");
                    // The key is the member id followed by "daily award". The value is the current
                    // time formatted with the pattern above.
                    PrefsCache.saveString(fragment.getActivity(), UserSession.getUser().memberId
                            + "daily award", formatNow);
                    UserSession.setLastUpdateTime(response.currentTimestamp);
                    // 没有设置头像则直接进入Home界面，否则先上传头像
                    if (fragment.views.avatarView.getTag() == null) {
                        fragment.goToHome();
                    } else {
                        // The tag is the file Uri stored by onImageReady. AvatarUploadCallback
                        // goes home when the upload finishes.
                        fragment.cropImage((Uri) fragment.views.avatarView.getTag());
                    }

                    // Starts right after goToHome or the upload has begun, without waiting for
                    // either to finish.
                    OnlineParamsLoader.fetchOnlineParams(fragment.getActivity());
                } else {
                    // Covers a null reply or a non-zero error code.
                    ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response,
                            null, false, false, null);
                }
            }
        } catch (Exception e1) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }


}
