/*
 * onCompleted casts the result to Response for handleSyncResult, which does nothing when the
 * fragment is detached. It first dismisses the loading indicator and the activity's progress
 * dialog, ignoring failures there. On a zero error code it replaces the session member with the
 * payload, keeps the old systemToken, records the timestamp and a "YES" sync flag, then loads
 * moments and gifts into the fragment's view. Server errors show a response dialog, both paths
 * then render the session member, and a request exception shows a session error dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.quavario.hongniang.util.ShoppingMallGiftUtils;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Handles the result of syncing the user information for a
 * {@link UserInformationSummaryFragment}.
 */
public class SyncUserInfoCallback implements FutureCallback {
    final UserInformationSummaryFragment fragment;

    public SyncUserInfoCallback(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    public void handleSyncResult(Exception e, Response response) {
        if (fragment.getActivity() != null) {
            try {
                fragment.dismissLoading();
                ((BaseDialogActivity) fragment.getActivity()).dismissProgressDialog();
            } catch (Exception e1) {
                // Ignored
            }
            if (e == null) {
                if (response != null && response.errorCode == 0) {
                    // The parsed Member replaces the whole info object, so the token is saved
                    // first and copied back below.
                    String lastSystemToken = UserSession.getUser().info.systemToken;
                    UserSession.getUser().info = Constants.jsonConverter.fromJson(response.payload,
                            Member.class);
                    UserSession.setLastUpdateTime(response.currentTimestamp);
                    PrefsCache.saveString(fragment.getActivity(), "isSyncUserInfo", "YES");

                    // Guards against a payload that converts to no object; the token restore and
                    // the loads need a member.
                    if (UserSession.getUser().info != null) {
                        UserSession.getUser().info.systemToken = lastSystemToken;
                        View view = fragment.getView();
                        // Without a view the moments and gifts have nowhere to go, and this early
                        // return also skips renderMember.
                        if (view == null) {
                            return;
                        }
                        //请求动态
                        MomentUtils.loadMoments(UserSession.getUser().info.memberId,
                                Moment.MEMBER_TYPE,
                                fragment.getActivity(), view, UserSession.getUser().info.gender);

                        //请求礼品
                        MemberSummary loginMember = new MemberSummary();
                        // Copies five fields of the session member into the MemberSummary that
                        // loadGifts receives with the member id, gender and view.
                        Member member = UserSession.getMember();
                        loginMember.memberId = member.memberId;
                        loginMember.avatarThumbnailLink = member.avatarThumbnailLink;
                        loginMember.gender = member.gender;
                        loginMember.nickName = member.nickName;
                        loginMember.gotyeAccount = member.gotyeAccount;
                        ShoppingMallGiftUtils.loadGifts(UserSession.getUser().info.memberId,
                                UserSession.getUser().info.gender,
                                (BaseDialogActivity) fragment.getActivity(), view, 2,
                                loginMember);
                    }
                } else {
                    ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(),
                            response, null, false, false, null);
                }
                // Runs after both success and server-error replies, so the fragment shows whatever
                // member the session now holds; an OutOfMemoryError while rendering is dropped.
                try {
                    fragment.renderMember(UserSession.getUser().info);
                } catch (OutOfMemoryError e1) {
                    // Ignore
                }
            } else {
                ResponseDialogs.showSessionErrorDialog((Context) fragment.getActivity());
            }
        }
    }

    @Override
    public void onCompleted(Exception arg0, Object arg1) {
        handleSyncResult(arg0, (Response) arg1);
    }
}
