/*
 * Push registration callback that forwards the registration id it receives straight to the home
 * activity's uploadDeviceToken, which starts the token upload.
 */
package unnamed;

import com.quavario.hongniang.HomeActivity;
import com.umeng.message.IUmengRegisterCallback;

public class HomeRegisterCallback implements IUmengRegisterCallback {
	final HomeActivity activity;

	public HomeRegisterCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegistered(String registrationId) {
		activity.uploadDeviceToken(registrationId);
	}

}
