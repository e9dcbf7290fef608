/*
 * Completion callback for loading a member's details into PersonDetailFragment. It hides the
 * fragment's loading view and the activity's progress dialog. Then, while the fragment is
 * attached, it reports a session error if the call failed. Otherwise it shows the server result
 * and calls bindMember with the parsed Member, which is null unless the error code is 0.
 */
package unnamed;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class MemberFetchCallback implements FutureCallback<Response> {
    final PersonDetailFragment owner;

    MemberFetchCallback(PersonDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        owner.dismissLoading();
        try {
            if (owner.getActivity() != null){
                // The activity may not be a BaseDialogActivity; the failed cast is ignored so the
                // response is still handled.
                try{
                    ((BaseDialogActivity) owner.getActivity()).dismissProgressDialog();
                }catch (Exception ee){}
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(owner.getActivity());
                } else {
                    ResponseDialogs.showResponseDialogWithCallback(owner.getActivity(), response, null, false, false, null);

                    Member member = null;
                    if (response != null && response.errorCode == 0) {
                        member = Constants.jsonConverter.fromJson(response.payload, Member.class);
                    }
                    owner.bindMember(member);
                }
            }
        } catch (Exception ex) {
            ResponseDialogs.showAlert(owner.getActivity());
        }
    }
}
