/*
 * Handles the server reply to an enroll or cancel request for the dating shown in a
 * CommentFragment. The loading indicator is dismissed before anything else. On a zero errorCode it
 * stores a result intent with resetFlag 4 on the host activity, shows a confirmation dialog, moves
 * the displayed apply count by one and switches the action button to the opposite action. On a
 * non-zero code it stores resetFlag 5 and shows the server's response dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class ApplyResultCallback implements FutureCallback {
    final CommentFragment owner;
    /**
     * The requested action: "CANCEL" takes the cancel branch, and any other value is handled as an
     * enroll.
     */
    final String action;

    ApplyResultCallback(CommentFragment owner, String action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onCompleted(Exception error, Object result) {
        // Ion delivers the parsed body as Object, so it is cast to Response before handling.
        Response result1 = (Response) result;
        handleResponse(error, result1);
    }

    public void handleResponse(Exception error, Response response) {
        owner.dismissLoading();
        try {
            // A null response throws here and lands in the catch, which shows the generic alert.
            if (response.errorCode == 0) {
                Intent intent = new Intent();
                intent.putExtra("resetFlag", 4);
                owner.getActivity().setResult(Activity.RESULT_OK, intent);
                if("CANCEL".equals(action)) {
                    owner.showDialog(owner.getString(R.string.cancel_participate_title),
                            owner.getString(R.string.cancel_participate_content));
                    // The count is re-read from the label text, so the change follows what is on
                    // screen. For example, " 7 " is trimmed, parsed to 7, and 6 is written back. A
                    // non-numeric label throws NumberFormatException, which falls into the catch.
                    owner.applyCount = Integer.valueOf(owner.applyCountText.getText().toString().trim());
                    owner.applyCountText.setText((owner.applyCount-1) + "");

                    // The button switches to the enroll look and is tagged with the action string
                    // "ENROLL".
                    owner.setActionButton(R.string.dating_action_enroll, R.drawable.apply_btn, R.color.dating_action_apply_bg_color, "ENROLL");
                } else {
                    owner.showDialog(owner.getString(R.string.cancel_participate_title),
                            owner.getString(R.string.apply_dating_success_label));
                    owner.applyCount = Integer.valueOf(owner.applyCountText.getText().toString().trim());
                    owner.applyCountText.setText((owner.applyCount+1) + "");

                    // Mirror of the cancel branch: the count goes up by one and the button is
                    // tagged "CANCEL".
                    owner.setActionButton(R.string.dating_action_cancel_rsvp, R.color.dating_action_btn_bg, R.color.dating_action_cancel_apply_bg_color, "CANCEL");
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("resetFlag", 5);
                // RESULT_OK is set on failure too, so only the resetFlag extra (5 here, 4 on
                // success) tells the caller which outcome occurred.
                owner.getActivity().setResult(Activity.RESULT_OK, intent);
                ResponseDialogs
                        .showResponseDialogWithCallback(
                                owner.getActivity(), response,
                                null,
                                false, false, null);
            }
        } catch (Exception e) {
            ResponseDialogs.showAlert(owner.getActivity());
        }
    }
}
