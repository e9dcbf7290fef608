package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class StarUpdateCallback implements FutureCallback<com.quavario.hongniang.model.Response>
{
    final MomentDetailFragment fragment;
    final String action;
    final int targetId;

    StarUpdateCallback(MomentDetailFragment paramMomentDetailFragment, String paramString1, int paramInt)
    {
        this.fragment = paramMomentDetailFragment;
        this.action = paramString1;
        this.targetId = paramInt;
    }

    /**
     * Shared response handling; onCompleted only forwards here.
     */
    public void handleResponse(Exception paramException, Response paramResponse)
    {
        this.fragment.dismissLoading();
        try
        {
            if (this.fragment.getActivity() != null)
            {
                if (paramException != null)
                {
                    ResponseDialogs.showSessionErrorDialog(this.fragment.getActivity());
                }
                else
                {
                    if ((paramResponse != null) && (paramResponse.errorCode == 0))
                    {
                        // Chooses the success message by action; anything not matched as ADD gets
                        // the second message.
                        if (this.action == "ADD")
                            this.fragment.showDialog(null, this.fragment.getString(R.string.star_added_message));
                        else
                            this.fragment.showDialog(null, this.fragment.getString(R.string.star_removed_message));
                        // Local star state is updated only after server success, keyed by the
                        // target id as a string.
                        UserSession.getUser().updateStar(String.valueOf(this.targetId), this.action);
                        this.fragment.checkGrading();
                    }
                    // Runs for both success and failure responses, after any success dialog.
                    ResponseDialogs.showResponseDialog(this.fragment.getActivity(), paramResponse, null, false);
                }
            }
        }
        catch (Exception localException)
        {
            ResponseDialogs.showAlert(this.fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception paramException, Response paramResponse)
    {
        handleResponse(paramException, paramResponse);
    }
}
