/*
 * Handles the server reply to a device-token upload by ending the local session. On error code 0
 * it clears the stored login data and logs the application out, and on code 1000 it only logs out.
 * Any other reply, or a null response, does nothing.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

final class AccountSyncCallback implements FutureCallback<Response> {

    /**
     * The exception argument is never read. Each branch re-checks the singleton and its fields,
     * because release() sets them to null.
     */
    public void handleResponse(Exception e, Response response) {
        if (null != response && response.errorCode == 0) {
            if (null != GotyeManager.instance && null != GotyeManager.instance.context) {
                UserSession.clearLoginInfo(GotyeManager.instance.context);
                UserSession.clearLoginCredentials(GotyeManager.instance.context);
            }
            if (null != GotyeManager.instance
                    && null != GotyeManager.instance.application) {
                GotyeManager.instance.application.logout();
            }
        } else if (null != response && response.errorCode == 1000) {
            if (null != GotyeManager.instance
                    && null != GotyeManager.instance.application) {
                GotyeManager.instance.application.logout();
            }
        }
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        handleResponse(e, response);
    }

}
