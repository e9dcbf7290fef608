/*
 * Hosts the sign-up form fragment and submits registrations. onCreate adds a new RegisterFragment
 * carrying the intent extras on first creation, or looks up the restored one after recreation.
 * Back and the home button ask for confirmation once the fragment holds a non-empty verifyCode,
 * and otherwise finish. onRegister, the RegisterListener callback, checks the network, then posts
 * a Login with accType 1, the mobile number and the MD5 hex digest of the password, passing both
 * to SignUpCallback.
 */
package com.quavario.hongniang;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Login;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.sina.weibo.sdk.utils.MD5;

import unnamed.ApiRequestHelper;
import unnamed.BaseDialogActivity;
import unnamed.ExitDialogCancelListener;
import unnamed.ExitDialogNegativeListener;
import unnamed.ExitDialogPositiveListener;
import unnamed.RegisterFragment;
import unnamed.RegisterListener;
import unnamed.SignUpCallback;

public class RegisterActivity extends BaseDialogActivity implements RegisterListener {
	RegisterFragment registerFragment = null;
	
	private void showExitConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.exitsignup))
				.setMessage(R.string.signupisnotfinished)
				.setPositiveButton(R.string.exit,
						new ExitDialogPositiveListener(this))
				.setNegativeButton(R.string.cancel,
						new ExitDialogNegativeListener(this))
				.setOnCancelListener(new ExitDialogCancelListener(this))
				.show();
	}

	@Override
	protected String getPageName() {
		return "User Sign Up";
	}

	@Override
	public boolean requiresLogin() {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		// With no fragment, or an empty verify code, the screen closes without asking.
		if (registerFragment != null)
			if (!TextUtils.isEmpty(registerFragment.verifyCode)) {
				showExitConfirm();
				return;
			}
		finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button only closes the screen when hasHomeButton reports it.
		if ((hasHomeButton()) && (item.getItemId() == android.R.id.home)) {
			if (registerFragment != null)
				if (!TextUtils.isEmpty(registerFragment.verifyCode)) {
					showExitConfirm();
					return true;
				}
			finish();
		}

		// True is returned for every item, so nothing is passed on to the superclass.
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		if (savedInstanceState == null) {
			registerFragment = new RegisterFragment();
			registerFragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction().add(R.id.main_frame, registerFragment).commit();
		} else {
			// After recreation the fragment manager restores the fragment itself; adding a new one
			// here would stack a second form.
			registerFragment = (RegisterFragment) getFragmentManager().findFragmentById(R.id.main_frame);
		}
	}

	@Override
	public void onRegister(String phoneNumber, String password) {
		// When offline, no progress dialog is shown and no request is sent.
		if (!ApiRequestHelper.isNetworkAvailable(this)) {
			showMessageDialogById(R.string.cannotConnectNwError);	
			return;
		}

		showProgressDialog();
		Login params = new Login();
		params.accType = 1;
		params.mobileNum = phoneNumber;
		// Only the hex digest is put in the request, never the plain password.
		params.password = MD5.hexdigest(password);
		Ion.with(this).load(getString(R.string.signupLink)).setJsonPojoBody(Request.newInstance(this, params))
				.as(Response.class)
				.setCallback(new SignUpCallback(this, params, phoneNumber));
		return;
	}
}
