package unnamed;

import com.quavario.hongniang.model.DatingInfo;
import com.quavario.hongniang.model.DatingMemberInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Fills the fragment's dating, owner and participant fields from the payload, then rebuilds the
 * screen.
 */
class DatingInfoCallback3 implements FutureCallback {
	final DatingDetailFragment fragment;
	
	DatingInfoCallback3(DatingDetailFragment fragment){
		this.fragment = fragment;
	}

	public void onResponse(Exception e, Response result) {
		fragment.dismissLoading();
		try {
			if (result != null && result.errorCode == 0) {
				// datingInfo
				JsonData datingInfoBean = result.payload.asObject().get(
						"datingInfo");
				JsonMapper datingInfoMapper = new JsonMapper();
				fragment.datingInfo = datingInfoMapper.read(datingInfoBean,
						DatingInfo.class);
				fragment.applyCount = fragment.datingInfo.applyCount;
				fragment.datingStatus = fragment.datingInfo.datingStatus;

				// memberInfo
				JsonData memberInfoBean = result.payload.asObject().get(
						"memberInfo");
				JsonMapper memberInfoMapper = new JsonMapper();
				fragment.memberInfo = memberInfoMapper.read(memberInfoBean,
						DatingMemberInfo.class);
				fragment.ownerMemberId = fragment.memberInfo.memberId;

				// participateMemberInfo
				JsonData participateMemberInfoBean = result.payload.asObject()
						.get("participateMemberInfo");
				JsonMapper participateMemberInfoMapper = new JsonMapper();
				fragment.participateMemberInfo = participateMemberInfoMapper.read(
						participateMemberInfoBean, DatingMemberInfo.class);
				// A null participant leaves participateMemberId at its previous value.
				if (fragment.participateMemberInfo != null) {
					fragment.participateMemberId = fragment.participateMemberInfo.memberId;
				}

				// These run only after all three models are mapped, so they see the new data.
				fragment.updateViewerRole();
				fragment.setupActionBar();
				fragment.initViews();
				fragment.updateMenuVisibility();
			} else {
				fragment.dismissLoading();
				AlertUtils.showResponseDialogWithCallback(fragment.getActivity(), result,
						null, false, false, null);
			}
		} catch (Exception e1) {
			// An exception while mapping or rebuilding shows a generic alert, and fields already
			// assigned keep their new values.
			AlertUtils.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Object result) {
		// The cast assumes the future yields a Response.
		onResponse(e, (Response) result);
	}
}
