/*
 * Base for the app's platform fragments, giving subclasses shared alert and loading-dialog
 * helpers, a network check and page analytics. On activity creation it starts a Umeng page view
 * when getPageName returns non-null, and it may trigger a grading refresh. onDestroy closes the
 * tracked dialog and ends the page view. The alert and loading helpers share one dialog field, so
 * whichever was shown last is the one dismissLoading closes.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.quavario.hongniang.model.Member;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

	/**
	 * Holds the last dialog opened by showDialog or showLoading; dismissLoading acts only on this
	 * one.
	 */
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
	 * Builds and shows an alert with only an OK button, swallowing any error. If building throws,
	 * null is stored and returned; if only showing throws, the unshown dialog is returned.
	 */
	public Dialog showDialog(String title, String message) {
		Dialog dialog = null;

		try {
			dialog = new AlertDialog.Builder(getActivity())
					.setPositiveButton(R.string.pos_button_ok, null)
					.setTitle(title).setMessage(message).create();
			dialog.show();
		} catch (Exception e) {
		}

		// Overwrites the tracked loading dialog reference, so a later dismissLoading closes this
		// alert instead.
		progressDialog = dialog;

		return dialog;
	}

	protected void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	public void showLowMemoryWarning() {

		String title = "内存不足";

		String message = "您的手机内存不足，请清理内存后再运行App。";

		showDialog(title, message);
	}

	/**
	 * Subclasses return a page name to enable analytics; null skips both onPageStart and
	 * onPageEnd.
	 */
	public String getPageName() {
		return null;
	}

	/**
	 * When offline, shows the no-network alert with no title and returns false; otherwise returns
	 * true.
	 */
	public boolean checkNetworkAvailable() {

		boolean ret = true;

		if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {

			String msg = getString(R.string.msg_network_unavailable);

			showDialog(null, msg);

			ret = false;
		}

		return ret;
	}

	public void showLoading() {

		// Closing the previous tracked dialog first keeps at most one tracked dialog on screen.
		dismissLoading();

		progressDialog = new LoadingDialog(getActivity());

		progressDialog.show();
	}

	public void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getPageName() != null) {
			MobclickAgent.onPageStart(getPageName());
		}

		checkGrading();
	}

	@Override
	public void onDestroy() {
		// Failures during cleanup are swallowed so super.onDestroy is still reached, which the
		// framework requires.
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
