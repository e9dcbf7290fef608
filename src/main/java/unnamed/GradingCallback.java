/*
 * Applies a fetched grading to the logged-in member. The payload is converted to a Grading, six of
 * its fields are copied onto the in-memory Member, and the whole user is persisted through
 * UserSession. UserSession.fetchGrading creates this callback and passes the flag that decides
 * whether the time of the update is also recorded.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.quavario.hongniang.model.Grading;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

final class GradingCallback implements FutureCallback<Response> {
    final boolean recordGradingTime;

    GradingCallback(boolean refreshOnly_) {
        recordGradingTime = refreshOnly_;
    }

    /**
     * Nothing happens unless the response exists with error code 0 and a member is logged in; e
     * itself is never examined.
     */
    public void onGradingLoaded(Exception e, Response response) {
        if (response != null
                && response.errorCode == 0) {
            if (UserSession.isLoggedIn()) {
                Member member = UserSession.getMember();

                if (member != null) {
                    Grading grading = Constants.jsonConverter.fromJson(response.payload, Grading.class);

                    // The Member is the object held inside UserSession's user, so saveCurrentUser
                    // below persists these changes.
                    member.avatarVerifyStatus = grading.avatarVerifyStatus;
                    member.marriageStatus = grading.marriageStatus;
                    member.idVerifyStatus = grading.idVerifyStatus;
                    member.carVerifyStatus = grading.carVerifyStatus;
                    member.apartmentVerifyStatus = grading.apartmentVerifyStatus;
                    member.qualificationVerifyStatus = grading.qualificationVerifyStatus;

                    UserSession.saveCurrentUser();

                    if (recordGradingTime) {
                        // Stores the current time in milliseconds under last.grading in the
                        // default preferences.
                        PreferenceManager.getDefaultSharedPreferences(UserSession.instance.context).edit().putLong("last.grading", System.currentTimeMillis()).apply();
                    }
                }
            }
        }
    }

	@Override
	public void onCompleted(Exception e, Response result) {
		onGradingLoaded(e, result);
	}
}
