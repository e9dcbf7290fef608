/*
 * Handles the reply to adding or removing a star on a target id. handleResponse closes the loading
 * dialog. For a successful reply it then shows an added or removed message, updates the star list
 * in the user session and refreshes the fragment's star menu. onCompleted only delegates to
 * handleResponse.
 */
package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class StarUpdateCallback implements FutureCallback<com.quavario.hongniang.model.Response>
{
    final MomentDetailFragment fragment;
    final String action;
    final int targetId;

    StarUpdateCallback(MomentDetailFragment fragment, String action, int targetId)
    {
        this.fragment = fragment;
        this.action = action;
        this.targetId = targetId;
    }

    public void handleResponse(Exception exception, Response response)
    {
        this.fragment.dismissLoading();
        try
        {
            // Once the fragment has lost its activity, nothing happens beyond closing the loading
            // dialog.
            if (this.fragment.getActivity() != null)
            {
                if (exception != null)
                {
                    ResponseDialogs.showSessionErrorDialog(this.fragment.getActivity());
                }
                else
                {
                    if ((response != null) && (response.errorCode == 0))
                    {
                        if (this.action == "ADD")
                            this.fragment.showDialog(null, this.fragment.getString(R.string.star_added_message));
                        else
                            this.fragment.showDialog(null, this.fragment.getString(R.string.star_removed_message));
                        // The target id is stored as a string, together with the same action the
                        // request used.
                        UserSession.getUser().updateStar(String.valueOf(this.targetId), this.action);
                        this.fragment.updateStarMenu();
                    }
                    // showResponseDialog runs for every reply that reaches this point, whether or
                    // not it succeeded.
                    ResponseDialogs.showResponseDialog(this.fragment.getActivity(), response, null, false);
                }
            }
        }
        catch (Exception e)
        {
            ResponseDialogs.showAlert(this.fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception exception, Response response)
    {
        handleResponse(exception, response);
    }
}
