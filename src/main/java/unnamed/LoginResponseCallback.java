/*
 * Handles the server's reply to a login request, where codes 0 and 1004 both count as success. On
 * success it builds a User with the member id, login type, timestamp, phone number and expiry. It
 * then saves the login parameters, initialises the application user, stores the user and starts
 * the application's services before calling the fragment's showProgress. Any other reply goes to a
 * response dialog, and any exception thrown while handling ends in a generic alert.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quavario.hongniang.Application;
import com.quavario.hongniang.fragment.LoginFragment;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.User;
import com.quavario.hongniang.model.request.Login;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

public class LoginResponseCallback implements FutureCallback {

    final LoginFragment fragment;
    final Login login;
    final long expireTime;
    final JsonObject requestParams;

    public LoginResponseCallback(LoginFragment loginFragment, Login login2, long time, JsonObject params) {
        super();
        this.fragment = loginFragment;
        this.login = login2;
        this.expireTime = time;
        this.requestParams = params;
    }

    public void handleResponse(Exception exception, Response response) {

        fragment.dismissLoading();
        try {
            if (fragment.getActivity() == null) return;
            if (exception != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                return;
            }
            if (response != null &&
                    (response.errorCode == 0 || response.errorCode == 1004)) {
                // Only code 0 has member info parsed into user.info and passes true to
                // showProgress. For 1004, user.info stays unset and showProgress gets false.
                boolean showProgress = response.errorCode == 0;
                User user = new User();
                user.memberId = response.userId;
                user.loginType = login.accType;
                user.lastUpdateTime = response.currentTimestamp;
                //store phone number if login with phone number
                if (user.loginType == 1) {
                    user.mobileNum = login.mobileNum;
                } else {
                    // For other login types the number comes from the payload's mobileNum field. A
                    // null payload skips this step, and a payload that is not a JSON object fails
                    // the cast and ends in the alert.
                    if (response != null && !(response.payload instanceof JsonNull)) {
                        JsonObject params = ((JsonObject) response.payload).getAsJsonObject();
                        if (params != null) {
                            JsonElement jsonPhoneNumElement = params.get("mobileNum");
                            if(jsonPhoneNumElement != null) {
                                try {
                                    user.mobileNum = jsonPhoneNumElement.getAsString();
                                } catch(Exception ignore) {
                                    // A mobileNum that is JSON null, or that is not a primitive,
                                    // stores an empty string instead.
                                    user.mobileNum = "";
                                }
                            }
                        }
                    }
                }
                user.expires = expireTime;
                String registerTimestamp = response.currentTimestamp;
                // The request parameters and expiry are saved before initUser runs and before
                // updateUser stores the new user.
                UserSession.saveLoginInfo(fragment.getActivity(), requestParams, expireTime);
                ((Application) fragment.getActivity().getApplication()).initUser(
                        fragment.getActivity(),
                        false);
                if (showProgress) {
                    user.info = Constants.jsonConverter.fromJson(response.payload,
                            Member.class);
                }
                UserSession.updateUser(user);
                // Third-party initialisation runs only when a network connection is available; the
                // location service and state reset run either way.
                if (ApiRequestHelper.isNetworkAvailable(fragment.getActivity()))
                    ((Application) fragment.getActivity().getApplication()).initThirdParty();
                ((Application) fragment.getActivity().getApplication()).startLocationService();
                ((Application) fragment.getActivity().getApplication()).resetState();
                fragment.showProgress(showProgress, user.memberId);
            } else {
                ResponseDialogs.showResponseDialogFull(fragment.getActivity(), response, null, false, false, null, requestParams);
            }
        } catch (Exception e) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }

    @Override
    public void onCompleted(Exception exception, Object result) {
        handleResponse(exception, (Response) result);
    }

}
