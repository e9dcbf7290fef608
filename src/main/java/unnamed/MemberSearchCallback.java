/*
 * Handles the member-search reply started by MemberSearchFragment.searchMember: it hides the
 * loading indicator, then opens the member's details or shows an error dialog.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class MemberSearchCallback implements FutureCallback<Response> {
    final MemberSearchFragment fragment;

    MemberSearchCallback(MemberSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(Exception e, Response response) {
        fragment.dismissLoading();
        try {
            // Skips all UI work once the fragment is detached, since dialogs and intents need an
            // activity.
            if (fragment.getActivity() != null) {
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                } else {
                    fragment.openMemberInfo(response);
                }
            }
        } catch (Exception se) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception e, Response serializableResponse) {
        handleResponse(e, serializableResponse);
    }
}
