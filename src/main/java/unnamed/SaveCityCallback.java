/*
 * Handles the result of the city fetch started by switchCity, first dismissing the activity's
 * progress dialog. An exception shows the session error dialog; a response with error code 0 saves
 * the session user, clears the resident filter, sets a per-member refresh flag and finishes the
 * activity with RESULT_OK; a null response or other code does nothing more.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.quavario.hongniang.HomeActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class SaveCityCallback implements FutureCallback {
    final CityListAdapter adapter;

    SaveCityCallback(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleResult(Exception e, Response response) {
        ((BaseDialogActivity) adapter.context).dismissProgressDialog();
        if (e != null) {
            ResponseDialogs.showSessionErrorDialog(adapter.context);
        } else {
            if (response != null && response.errorCode == 0) {
                UserSession.updateUser(UserSession.getUser());

                MemberFilterPrefs.clearResidentFilter(adapter.context);
                // The key is the member id followed by a fixed suffix, so each member has a
                // separate flag.
                PrefsCache.saveBoolean(adapter.context, UserSession.getUser().memberId + "filter_refresh_momentfragment", true);

                Intent intent = new Intent(adapter.context, HomeActivity.class);
                ((BaseDialogActivity) adapter.context).setResult(Activity.RESULT_OK, intent);
                ((BaseDialogActivity) adapter.context).finish();
            }
        }
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        handleResult(e, (Response) result);
    }
}
