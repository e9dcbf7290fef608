/*
 * Completion callback for the participate confirmation. It hides the loading dialog, then reloads
 * the list on error code 0 or otherwise shows the server's result dialog.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class ParticipateResponseCallback implements FutureCallback<Response> {
    final ParticipateConfirmListener owner;

    ParticipateResponseCallback(ParticipateConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        owner.owner.binder.fragment.dismissLoadingDialog();
        try {
            // e is not checked; a null response, as on a failed call, takes the dialog branch.
            if (response == null || response.errorCode != 0) {
                ResponseDialogs.showResponseDialogWithCallback(owner.owner.binder.fragment.getActivity(), response, null, false, false, null);
            } else {
                owner.owner.binder.fragment.refreshData();
            }
        } catch (Exception ee) {
            ResponseDialogs.showAlert(owner.owner.binder.fragment.getActivity());
        }
    }
}
