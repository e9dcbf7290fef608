/*
 * Handles the result of one invitation request: closes the progress dialog, shows a session error
 * on failure, and on success records the target with the owning manager so that later limit checks
 * count it.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class InvitationCallback implements FutureCallback<Response> {
    final InvitationManager owner;
    final int targetId;
    final int attachId;
    final int dataType;
    /**
     * True only for the last target of a batch, so each batch shows at most one success dialog.
     */
    final boolean showSuccessToast;

    InvitationCallback(InvitationManager owner, int targetId, int attachId, int dataType, boolean showSuccessToast) {
        this.owner = owner;
        this.targetId = targetId;
        this.attachId = attachId;
        this.dataType = dataType;
        this.showSuccessToast = showSuccessToast;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        handleResponse(e, response);
    }

    public void handleResponse(Exception e, Response response) {
        if (this != null) {
            owner.activity.dismissProgressDialog();
            if (e != null || response == null) {
                ResponseDialogs.showSessionErrorDialog(owner.activity);
            } else {
                // Recording happens only here, after a response arrives, so failed sends never
                // count toward the limit.
                owner.recordInvitation(targetId, attachId, dataType);
                if (showSuccessToast && response != null) {
                    ResponseDialogs.showResponseDialog(owner.activity, response, "邀请发送成功", false);
                }
            }
        }
    }
}
