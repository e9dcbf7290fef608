/*
 * Handles the server reply to the add-spend request sent by AddSpendClickListener. On success it
 * opens DatingAddSpendUnitSuccessfulActivity with the listener's dating id and the amount this
 * callback was built with, then finishes the current activity. On failure it shows an error dialog
 * instead. The fragment is reached through the listener, so both objects depend on it staying
 * attached.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quavario.hongniang.DatingAddSpendUnitSuccessfulActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class AddSpendCallback implements FutureCallback<Response>
{
    /**
     * Listener that sent the request; it supplies the fragment and the datingId read when the
     * reply arrives.
     */
    final AddSpendClickListener parent;

    /**
     * Amount that was posted, forwarded as the addSpendUnit extra so the success screen can show
     * it.
     */
    final int spendUnit;

    AddSpendCallback(final AddSpendClickListener parent, final int spendUnit)
    {
        this.parent = parent;
        this.spendUnit = spendUnit;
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
            // A null activity means the fragment is detached, so the reply is dropped without
            // touching the UI and the loading indicator is not dismissed.
            if (parent.fragment.getActivity() != null)
            {
                // A non-null exception is a transport failure and gets the session error dialog,
                // not the response dialog.
                if (e != null)
                {
                    parent.fragment.dismissLoading();
                    ResponseDialogs
                            .showSessionErrorDialog((Context) parent.fragment
                                    .getActivity());
                }
                else
                {
                    parent.fragment.dismissLoading();
                    // errorCode 0 means success; any other code is shown through the generic
                    // response dialog.
                    if (response.errorCode == 0)
                    {
                        final Intent di = new Intent(
                                parent.fragment.getActivity(),
                                DatingAddSpendUnitSuccessfulActivity.class);
                        // These keys match the ones AddSpendUnitFragment2 reads from its
                        // activity's intent.
                        di.putExtra("datingId", parent.datingId);
                        di.putExtra("addSpendUnit", spendUnit);
                        parent.fragment.startActivity(di);
                        // Finishing the form activity removes it from the back stack, so pressing
                        // back on the success screen does not return to the form.
                        parent.fragment.getActivity().finish();
                    }
                    else
                        ResponseDialogs.showResponseDialogWithCallback(
                                parent.fragment.getActivity(), response, null,
                                false, false, null);
                }
            }
        }
        catch (final Exception ex)
        {
            // Any exception while handling ends in a generic alert, for example a null response
            // arriving with no exception.
            ResponseDialogs.showAlert(parent.fragment.getActivity());
        }
    }
}
