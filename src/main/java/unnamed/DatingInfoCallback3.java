/*
 * AndroidAsync future callback that fills the fragment's state from a dating-detail response and
 * then rebuilds its UI. On success it maps three payload objects with Gson into the fragment's
 * dating, owner and participant fields and copies key values out of them. It then calls the role,
 * action bar, view and menu refresh steps in that order. An error code or a null response shows
 * the server response dialog, and any exception while parsing or refreshing shows a generic alert.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavario.hongniang.model.DatingInfo;
import com.quavario.hongniang.model.DatingMemberInfo;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class DatingInfoCallback3 implements FutureCallback {
	final CommentFragment fragment;
	
	DatingInfoCallback3(CommentFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * Loading is dismissed first, so the indicator closes on every outcome, errors included.
	 */
	public void onResponse(Exception e, Response result) {
		fragment.dismissLoading();
		try {
			if (result != null && result.errorCode == 0) {
				// datingInfo
				JsonElement datingInfoBean = result.payload.getAsJsonObject().get(
						"datingInfo");
				Gson datingInfoMapper = new Gson();
				fragment.datingInfo = datingInfoMapper.fromJson(datingInfoBean,
						DatingInfo.class);
				fragment.applyCount = fragment.datingInfo.applyCount;
				fragment.datingStatus = fragment.datingInfo.datingStatus;

				// memberInfo
				JsonElement memberInfoBean = result.payload.getAsJsonObject().get(
						"memberInfo");
				Gson memberInfoMapper = new Gson();
				fragment.memberInfo = memberInfoMapper.fromJson(memberInfoBean,
						DatingMemberInfo.class);
				fragment.ownerMemberId = fragment.memberInfo.memberId;

				// participateMemberInfo
				JsonElement participateMemberInfoBean = result.payload.getAsJsonObject()
						.get("participateMemberInfo");
				Gson participateMemberInfoMapper = new Gson();
				fragment.participateMemberInfo = participateMemberInfoMapper.fromJson(
						participateMemberInfoBean, DatingMemberInfo.class);
				// Only the participant object is checked for null; a missing datingInfo or
				// memberInfo throws inside the try and ends in the generic alert.
				if (fragment.participateMemberInfo != null) {
					fragment.participateMemberId = fragment.participateMemberInfo.memberId;
				}

				// The refresh steps run only after every field above has been assigned.
				fragment.updateViewerRole();
				fragment.setupActionBar();
				fragment.initViews();
				fragment.updateMenuVisibility();
			} else {
				fragment.dismissLoading();
				ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), result,
						null, false, false, null);
			}
		} catch (Exception e1) {
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}

	@Override
	public void onCompleted(Exception e, Object result) {
		// Bridges the untyped callback to onResponse by casting the result to Response.
		onResponse(e, (Response) result);
	}
}
