/*
 * Login screen hosting a LoginFragment, whose social service it exposes to other classes. onResult
 * receives the login outcome: success shows a message and opens home, and failure opens the
 * user-info update screen; both paths finish this activity. The static startRegister and
 * startFindPassword let other classes start those flows. onActivityResult finishes after a
 * successful registration (request 1) and passes every result to the social SSO handler.
 */
package com.quavario.hongniang;

import android.content.Intent;
import android.os.Bundle;

import com.quavario.hongniang.fragment.LoginFragment;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import unnamed.BaseActivity;
import unnamed.LoginPrimaryClickListener;
import unnamed.LoginSecondaryClickListener;
import unnamed.ResultListener;

public class LoginActivity extends BaseActivity implements ResultListener {

	@Override
	public void onResult(boolean success, int resultMessageId) {
		if (success) {
			Application app = (Application) getApplication();
			if (app != null) {
				app.showMessageById(resultMessageId);
			}
			openHome();
		} else {
			openUpdateUserInfo();
		}
	}

	@Override
    protected String getPageName() {
        return "Login Home";
    }
	
	private void bindClickListeners() {
		findViewById(R.id.btn_login).setOnClickListener(new LoginPrimaryClickListener(this));
		findViewById(R.id.btn_new_user).setOnClickListener(new LoginSecondaryClickListener(this));
	}
	
	private void openHome() {
		startActivity(new Intent(LoginActivity.this, HomeActivity.class));
		finish();
	}
	
	private void openUpdateUserInfo() {
		startActivity(new Intent(LoginActivity.this, UpdateUserInfoActivity.class));
		finish();
	}
	
	/**
	 * Request code 1 matches the case in onActivityResult, which closes login when registration
	 * returns RESULT_OK.
	 */
	private void launchRegister() {
		Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
		intent.putExtra("button_text", R.string.register);
		intent.putExtra("need_passwd", true);
		startActivityForResult(intent, 1);
	}

	private void launchFindPassword() {
		Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
		startActivity(intent);
	}

	public static void startRegister(LoginActivity activity) {
		activity.launchRegister();
	}
	
	public static void startFindPassword(LoginActivity activity) {
		activity.launchFindPassword();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		bindClickListeners();
	}
	
	/**
	 * Returns null when the login fragment is not found in the layout.
	 */
	public UMSocialService getSocialService() {
		LoginFragment fragment = (LoginFragment) getFragmentManager().findFragmentById(R.id.login_fragment);
		if (fragment != null)
			return fragment.getSocialService();
		return null;
	}

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
        // Runs for every request code, including 1; getSocialService is dereferenced directly, so
        // the login fragment must exist, and a null handler means no SSO handler is registered for
        // that code.
        UMSsoHandler ssoHandler = getSocialService().getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
