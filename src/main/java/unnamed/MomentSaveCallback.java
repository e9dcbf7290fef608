/*
 * Handles a successful server reply for the moment by returning to the caller with result code
 * 200001. The returned Intent carries a refresh flag, the list position and the moment's like and
 * reply counts, and then the activity finishes. Errors show the session, response or generic alert
 * dialog.
 */
package unnamed;

import android.content.Intent;

import com.quavario.hongniang.MomentListActivity;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class MomentSaveCallback implements FutureCallback<com.quavario.hongniang.model.Response> {
    final MomentDetailFragment fragment;
    final Moment moment;

    MomentSaveCallback(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onCompleted(Exception error, Response response) {
        // The loading dialog is closed before the try block, so every path closes it.
        fragment.dismissLoading();
                            /*close loading dialog*/

        try {
            if (fragment.getActivity() == null) return;

            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                return;
            }

            if (response != null && response.errorCode == 0) {
                Intent intent = new Intent(fragment.getActivity(),
                        MomentListActivity.class);
                intent.putExtra("ISFRESHDATE", true);
                intent.putExtra("POSITION", fragment.position);
                // The counts come from the moment passed to the constructor, not from
                // fragment.moment.
                intent.putExtra("LIKE_COUNT", moment.momentInfo.likeCount);
                intent.putExtra("MSG_COUNT", moment.momentInfo.replyCount);
                // setResult has to come before finish so the caller receives this code and Intent.
                fragment.getActivity().setResult(200001,
                        intent);
                fragment.getActivity().finish();
            } else
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);

        } catch (Exception e) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }
}
