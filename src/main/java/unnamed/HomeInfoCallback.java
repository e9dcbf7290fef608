/*
 * Handles the result of the home-info request. It hides the loading indicator, then, if the home
 * fragment is still attached, either binds the parsed HomeInfo or shows an error dialog.
 * onCompleted casts the raw result to Response and passes it to handleResponse.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.HomeInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class HomeInfoCallback implements FutureCallback {

    final HomeFragment owner;

    HomeInfoCallback(HomeFragment fragment) {
        owner = fragment;
    }

    public void handleResponse(Exception exception, Response response) {
        // The indicator is dismissed first, so it goes away even when the fragment is gone or an
        // error follows.
        owner.dismissLoading();

        try {
            HomeFragment homefragment;
            if (HomeFragment.isFragmentVisible()) {
                homefragment = owner;
            } else {
                homefragment = HomeFragment.getInstance();
            }
            // The chosen fragment must be added and the owner's activity must be present;
            // otherwise the result is ignored.
            if (homefragment != null && homefragment.isAdded() && owner.getActivity() != null) {
                if (exception != null) {
                    ResponseDialogs.showSessionErrorDialog(owner.getActivity());
                } else {
                    owner.homePage.findViewById(R.id.activity_member_filter).setVisibility(View.VISIBLE);
                    HomeInfo homeinfo;
                    // A null response or a non-zero errorCode falls through to the response
                    // dialog.
                    if (response != null && response.errorCode == 0) {
                        homeinfo = Constants.jsonConverter.fromJson(response.payload, HomeInfo.class);
                        owner.bindHomeInfo(homeinfo);
                    } else {
                        ResponseDialogs.showResponseDialogWithCallback(homefragment.getActivity(), response, null, false, false, null);
                    }
                    // This runs only when exception is null; the session-error branch leaves the
                    // refresh state untouched.
                    owner.refreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception ignore) {
            ResponseDialogs.showAlert(owner.getActivity());
        }
    }

    public void onCompleted(Exception exception, Object obj) {
        handleResponse(exception, (Response) obj);
    }

}
