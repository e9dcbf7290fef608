/*
 * Loads the dating detail reply into the fragment. Gson parses datingInfo, memberInfo and
 * participateMemberInfo from the payload. applyCount, datingStatus and the owner and participant
 * ids are copied onto the fragment. The action button and the apply, comment, title and read count
 * labels are then updated. A failed reply shows the server's response dialog, and any exception
 * while parsing or updating shows the generic alert.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavario.hongniang.model.DatingInfo;
import com.quavario.hongniang.model.DatingMemberInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class DatingInfoCallback implements FutureCallback {
    final CommentFragment owner;

    DatingInfoCallback(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception error, Object result) {
        handleResponse(error, (Response) result);
    }

    public void handleResponse(Exception error, com.quavario.hongniang.model.Response response) {
        owner.dismissLoading();
        try {
            if (response != null
                    && response.errorCode == 0) {
                JsonElement datingInfoElement = response.payload.getAsJsonObject().get("datingInfo");
                owner.datingInfo = new Gson().fromJson(datingInfoElement,
                        DatingInfo.class);
                // This seeds applyCount, which ApplyResultCallback later overwrites from the label
                // text.
                owner.applyCount = owner.datingInfo.applyCount;
                owner.datingStatus = owner.datingInfo.datingStatus;

                JsonElement memberInfoElement = response.payload.getAsJsonObject().get("memberInfo");
                // A missing memberInfo key makes Gson return null, so the next line throws and the
                // catch shows the alert.
                owner.memberInfo = new Gson().fromJson(memberInfoElement,
                        DatingMemberInfo.class);
                owner.ownerMemberId = owner.memberInfo.memberId;

                JsonElement participateElement = response.payload.getAsJsonObject().get("participateMemberInfo");
                owner.participateMemberInfo = new Gson().fromJson(participateElement,DatingMemberInfo.class);
                // participateMemberInfo may be absent; in that case participateMemberId keeps its
                // earlier value.
                if(owner.participateMemberInfo != null) {
                    owner.participateMemberId = owner.participateMemberInfo.memberId;
                }
                // The button is updated only after the ids and datingStatus are assigned, so it
                // sees this reply's values.
                CommentFragment
                        .updateActionButton(owner, owner.viewerRole);
                owner.applyCountText.setText(owner.applyCount
                        + "");
                owner.commentTitleText.setText("共" + owner.datingInfo.commentCount + "条评论");
                owner.commentCountText.setText(owner.datingInfo.commentCount+"");
                owner.readCountText.setText(owner.datingInfo.readCount+"");
            } else {
                owner.dismissLoading();
                ResponseDialogs
                        .showResponseDialogWithCallback(
                                owner.getActivity(), response, null,
                                false, false, null);
            }
        } catch (Exception e) {
            ResponseDialogs.showAlert(owner.getActivity());
        }
    }
}
