/*
 * Handles the reply to posting a new comment. On success it builds a DatingComment locally from
 * the returned commentId and the logged-in member's profile. It then clears the input box, inserts
 * the comment at the top of the fragment's list, refreshes the list and increments the comment
 * counter. On failure it shows the server's response dialog with the comment_content_empty string
 * and reloads comments from page 0. A transport error shows the session error dialog instead.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.DatingComment;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class CommentPostCallback implements FutureCallback {
    final CommentFragment owner;
    /**
     * The submitted text, copied into the locally built comment.
     */
    final String content;

    CommentPostCallback(CommentFragment owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onCompleted(Exception error, Object result) {
        handleResponse(error, (Response) result);
    }

    public void handleResponse(Exception error, com.quavario.hongniang.model.Response response) {
        owner.dismissLoading();
        try {
            // Stops before touching any view once the host activity is gone or finishing; loading
            // was already dismissed above.
            if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
                return;
            }
            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(
                        (Context) owner.getActivity());
            } else {
                if (response != null && response.errorCode == 0) {
                    // A payload without commentId throws here, and the catch shows the generic
                    // alert.
                    int commentId = response.payload.getAsJsonObject()
                            .get("commentId")
                            .getAsInt();
                    Member loginUser = UserSession.getMember();
                    // With no logged-in member, nothing is inserted and the count is left
                    // unchanged even though the server returned success.
                    if (loginUser != null) {
                        DatingComment newComment = new DatingComment();
                        newComment.memberId = loginUser.memberId;
                        newComment.commentContent = this.content;
                        newComment.avatarThumbnailLink = loginUser.avatarThumbnailLink;
                        newComment.commentId = commentId;
                        // createTime comes from DateUtils2.formatNow on the device, not from the
                        // server.
                        newComment.createTime = DateUtils2.formatNow("yyy-MM-dd'T'HH:mm:ss");
                        newComment.datingId = owner.datingId;
                        newComment.gender = loginUser.gender;
                        newComment.nickName = loginUser.nickName;
                        newComment.magazineId = loginUser.magazineId;
                        newComment.idVerifyStatus = loginUser.idVerifyStatus;
                        newComment.accRole = loginUser.accRole;
                        ((EditText) owner.getView().findViewById(R.id.inputCommentText)).setText("");
                        // Index 0 puts the new comment first; notifyDataSetChanged through
                        // loadingHelper then redraws the list.
                        owner.comments.add(0, newComment);
                        owner.loadingHelper.notifyDataSetChanged();
                        // The counter is kept on datingInfo and mirrored into the label, so 12
                        // becomes 13 in both places.
                        owner.datingInfo.commentCount += 1;
                        owner.commentCountText.setText(owner.datingInfo.commentCount+"");
                    }
                } else {
                    ResponseDialogs
                            .showResponseDialogWithCallback(
                                    owner.getActivity(), response, owner.getResources()
                                            .getString(R.string.comment_content_empty), false,
                                    false, null);
                    // pageNum is reset to 0 before comments are reloaded with viewerRole and true.
                    owner.pageNum = 0;
                    CommentFragment
                            .loadComments(owner, owner.viewerRole, true);
                }
            }
        } catch (Exception e) {
            ResponseDialogs.showAlert(owner.getActivity());
        }
    }
}
