/*
 * Completion callback for saving user detail filters. On success it reloads online parameters,
 * sets two per-member refresh flags, records the update time for its key and finishes the
 * activity. A transport error shows the session error dialog. A null response or a non-zero error
 * code does nothing beyond dismissing the progress dialog.
 */
package unnamed;

import com.quavario.hongniang.fragment.UpdateUserDetailSection;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class FilterSaveCallback implements FutureCallback<Response> {
    final UpdateUserDetailSection section;
    final BaseActivity activity ;
    final String key;
    public FilterSaveCallback(UpdateUserDetailSection section, BaseActivity activity, String key) {
        this.section  = section;
        this.activity  = activity;
        this.key = key;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        handleResponse(e, response);
    }

    public void handleResponse(Exception e, Response response)
    {
        ((BaseDialogActivity) activity).dismissProgressDialog();
        if (e != null) {
            ResponseDialogs.showSessionErrorDialog(activity);
            return ;
        }
        if (response != null && response.errorCode == 0) {
            OnlineParamsLoader.fetchOnlineParams(activity);
            // Flag keys are the member id followed by a suffix, so each user gets separate flags.
            PrefsCache.saveBoolean(activity, UserSession.getUser().memberId + "filter_refresh", true);
            PrefsCache.saveBoolean(activity, UserSession.getUser().memberId + "filter_refresh_momentfragment", true);
            UserSession.setLastUpdateTime(key);
            activity.finish();

        }
    }

}
