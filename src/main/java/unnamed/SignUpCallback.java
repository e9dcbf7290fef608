/*
 * Handles the sign-up reply. It closes the progress dialog and sends transport and server errors
 * to dialogs. On success it saves the credentials, builds the user, re-initialises the app's user
 * state and moves to the profile form. onCompleted casts the untyped result to Response and
 * delegates to onResponse.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.quavario.hongniang.Application;
import com.quavario.hongniang.RegisterActivity;
import com.quavario.hongniang.UpdateUserInfoActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.User;
import com.quavario.hongniang.model.request.Login;

/**
 * Handles the sign-up reply. Code 0 means the account exists (payload memberId, mobileNum, accType)
 * but has no profile yet: the user is logged in as after a 1004 login and goes on to the profile
 * form; RESULT_OK also closes the login page.
 */
public class SignUpCallback implements FutureCallback {

    final RegisterActivity activity;
    final Login login;
    final String phoneNumber;

    public SignUpCallback(RegisterActivity activity, Login login, String phoneNumber) {
        this.activity = activity;
        this.login = login;
        this.phoneNumber = phoneNumber;
    }

    public void onResponse(Exception exception, Response response) {
        activity.dismissProgressDialog();
        try {
            if (exception != null) {
                ResponseDialogs.showSessionErrorDialog(activity);
                return;
            }
            // A null response goes to the same dialog as a nonzero error code.
            if (response == null || response.errorCode != 0) {
                ResponseDialogs.showResponseDialog(activity, response, null, false);
                return;
            }
            JsonObject params = new JsonObject();
            params.addProperty("accType", login.accType);
            params.addProperty("mobileNum", phoneNumber);
            params.addProperty("password", login.password);
            User user = new User();
            // The id starts as response.userId and is replaced by the payload's memberId when the
            // payload is a JSON object holding that field.
            user.memberId = response.userId;
            if (response.payload != null && response.payload.isJsonObject()
                    && ((JsonObject) response.payload).has("memberId")) {
                user.memberId = ((JsonObject) response.payload).get("memberId").getAsInt();
            }
            user.loginType = login.accType;
            user.mobileNum = phoneNumber;
            user.lastUpdateTime = response.currentTimestamp;
            // The credentials are saved first, then the app re-initialises its user, then the new
            // User replaces the session user and the app state is reset.
            UserSession.saveLoginInfo(activity, params, 0);
            Application app = (Application) activity.getApplication();
            app.initUser(activity, false);
            UserSession.updateUser(user);
            app.resetState();
            activity.setResult(Activity.RESULT_OK);
            activity.startActivity(new Intent(activity, UpdateUserInfoActivity.class));
            activity.finish();
        } catch (Exception e) {
            ResponseDialogs.showAlert(activity);
        }
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        onResponse(e, (Response) result);
    }
}
