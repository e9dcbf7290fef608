package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavario.hongniang.model.DatingMemberInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Parses the dating detail reply into both member infos, then renders the page.
 */
class DatingInfoCallback2 implements FutureCallback<Response> {

	final DatingEvaluationFragment fragment;

	DatingInfoCallback2(DatingEvaluationFragment evalFragment) {

		this.fragment = evalFragment;
	}

	@Override
	public void onCompleted(Exception e, Response result) {

		handleDatingResult(e, result);
	}

	public void handleDatingResult(Exception e, Response result) {
		
		try{
			// A null result throws here and ends in the alert below. A nonzero errorCode or null
			// payload dismisses loading and shows the server's response dialog.
			if (result.errorCode == 0 && result.payload != null) {

				fragment.dismissLoading();

				fragment.datingStatus = result.payload.getAsJsonObject()
						.get("datingStatus").getAsInt();

				JsonElement memberElement = result.payload.getAsJsonObject().get(
						"memberInfo");
				fragment.memberInfo = new Gson().fromJson(
						memberElement, DatingMemberInfo.class);

				// A missing member object becomes an empty DatingMemberInfo, so bindEvaluation can
				// read its fields without null checks.
				if (fragment.memberInfo == null) {

					fragment.memberInfo = new DatingMemberInfo();
				}

				JsonElement participator = result.payload.getAsJsonObject().get(
						"participateMemberInfo");
				fragment.participateMemberInfo = new Gson()
						.fromJson(participator, DatingMemberInfo.class);

				if (fragment.participateMemberInfo == null) {

					fragment.participateMemberInfo = new DatingMemberInfo();
				}

				fragment.bindEvaluation();
			} else {

				fragment.dismissLoading();
				ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), result,
						null, false, false, null);
			}
		}catch(Exception ex){
			
			ResponseDialogs.showAlert(fragment.getActivity());
		}

	}
}
