/*
 * Receives the branch-detail reply requested in MerchantBranchFragment.onActivityCreated. It
 * parses the branchInfo member of the payload with Gson into the fragment's branchInfo field, then
 * calls bindBranchInfo to fill the views. Failures lead to a session error dialog, a response
 * dialog or an alert.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import android.content.Context;

import com.quavario.hongniang.model.BranchInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class BranchInfoCallback implements FutureCallback<Response>
{

    final MerchantBranchFragment fragment;

    BranchInfoCallback(final MerchantBranchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(final Exception e, final Response response)
    {
        handleResponse(e, response);
    }

    public void handleResponse(final Exception e, final Response response)
    {
        try
        {
            // Loading is dismissed before the attachment check, so the indicator is cleared even
            // when the reply is then dropped.
            fragment.dismissLoading();

            if (fragment.getActivity() == null)
                return;

            if (e != null)
            {
                ResponseDialogs
                        .showSessionErrorDialog((Context) fragment.getActivity());
                return;
            }
            // A null response with no exception falls to the response-dialog branch, as does any
            // nonzero errorCode.
            if (response != null && response.errorCode == 0)
            {
                final JsonElement branchInfoElement = response.payload
                        .getAsJsonObject().get("branchInfo");
                final Gson jmap = new Gson();

                // The field must be set before bindBranchInfo, which reads it and wires listeners
                // that read it again on click.
                fragment.branchInfo = jmap.fromJson(branchInfoElement,
                        BranchInfo.class);
                fragment.bindBranchInfo();
            }
            else
            {
                ResponseDialogs.showResponseDialogWithCallback(
                        fragment.getActivity(), response, null, false, false,
                        null);
            }

        }
        catch (final Exception ex)
        {
            // Any exception during parsing or binding ends in a generic alert.
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }
}
