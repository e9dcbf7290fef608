/*
 * Gives support-library fragments the same dialog, analytics and grading behaviour as the
 * platform-fragment base. onActivityCreated starts a page view for a non-null page name and then
 * checks grading. onDestroy dismisses the tracked dialog and ends the page view. The tracked
 * dialog field is shared by showDialog and showLoading.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.quavario.hongniang.model.Member;
import com.umeng.analytics.MobclickAgent;

public class BaseSupportFragment extends Fragment {

	private Dialog progressDialog;

	/**
	 * Refreshes the grading while a verification is pending and the last
	 * check is more than four hours old.
	 */
	private void checkGrading() {

		if (ApiRequestHelper.isNetworkAvailable(getActivity())
				&& UserSession.isLoggedIn() && UserSession.getMember() != null) {

			Member member = UserSession.getMember();

			if (member.avatarVerifyStatus == 1
					|| member.idVerifyStatus == 1
					|| member.carVerifyStatus == 1
					|| member.apartmentVerifyStatus == 1
					|| member.qualificationVerifyStatus == 1) {

				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				long lastCheck = sp.getLong("last.grading", 0L);

				if (System.currentTimeMillis() - lastCheck > 14400000L) {
					UserSession.fetchGrading(member.memberId, isAdded());
				}

			}
		}

	}

	/**
	 * Unlike the platform variant, the alert is built outside the try, so only a failure in show()
	 * is swallowed and builder errors reach the caller.
	 */
	protected Dialog showDialog(String title, String message) {

		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setPositiveButton(R.string.pos_button_ok, null)
				.setTitle(title).setMessage(message).create();

		try {
			dialog.show();
		} catch (Exception e) {
		}

		// The alert replaces the tracked loading dialog, so dismissLoading will close it.
		progressDialog = dialog;

		return dialog;
	}

	protected void showLoading() {

		dismissLoading();

		progressDialog = new LoadingDialog(getActivity());

		progressDialog.show();
	}

	public void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Return a non-null name in subclasses to record page start and end with Umeng.
	 */
	protected String getPageName() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getPageName() != null) {
			MobclickAgent.onPageStart(getPageName());
		}

		checkGrading();
	}

	@Override
	public void onDestroy() {

		// Swallowing errors here guarantees super.onDestroy runs.
		try {

			dismissLoading();

			if (getPageName() != null) {
				MobclickAgent.onPageEnd(getPageName());
			}

		} catch (Exception e) {
		}

		super.onDestroy();
	}

}
