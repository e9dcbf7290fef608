/*
 * Edits basic profile data, choosing the first form by login type. Type 1 goes straight to
 * ProfileEditFragment with the stored mobile number. Any other type first gets a RegisterFragment
 * for binding a mobile. When that fragment reports back through onRegister, the profile form
 * replaces it, carrying the new phone.
 */
package com.quavario.hongniang;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import unnamed.BaseDialogActivity;
import unnamed.ProfileEditFragment;
import unnamed.RegisterFragment;
import unnamed.RegisterListener;
import unnamed.UserSession;

/**
 * 提供用户更新基本资料操作的入口
 */
public class UpdateUserInfoActivity extends BaseDialogActivity implements RegisterListener
{

	public UpdateUserInfoActivity()
	{
	}

	@Override
	protected String getPageName()
	{
		return "Basic Info Form";
	}

	@Override
	public void onRegister( String phone, String password )
	{
		ProfileEditFragment f = new ProfileEditFragment();
		Bundle args = new Bundle();
		args.putString("phone", phone);
		f.setArguments(args);
		// Uses replace rather than add, so the register form is removed. The password argument is
		// not passed on.
		getFragmentManager().beginTransaction().replace(R.id.me_profile_edit_container, f).commit();
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_profile);
		if (savedInstanceState == null)
		{
			Fragment f;
			// The RegisterFragment is told not to ask for a password and to label its button with
			// btn_bind_mobile.
			if (UserSession.getUser().loginType != 1)
			{
				f = new RegisterFragment();
				Bundle args = new Bundle();
				args.putBoolean("need_passwd", false);
				args.putInt("button_text", R.string.btn_bind_mobile);
				f.setArguments(args);
			}
			else
			{
				f = new ProfileEditFragment();
				Bundle args = new Bundle();
				args.putString("phone", UserSession.getUser().mobileNum);
				f.setArguments(args);
			}
			getFragmentManager().beginTransaction().add(R.id.me_profile_edit_container, f).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean processed;
		// Up navigation logs out and returns to LoginActivity, clearing the activities above it,
		// instead of going back.
		if (item.getItemId() == android.R.id.home)
		{
			((Application) getApplication()).logout();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
			processed = true;
		}
		else
		{
			processed = super.onOptionsItemSelected(item);
		}
		return processed;
	}
}
