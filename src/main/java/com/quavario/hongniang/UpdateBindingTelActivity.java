/*
 * Changes the mobile number bound to the account. initViews binds the inputs and masks the current
 * number. It also sets the old-credential field to password or number entry, depending on the
 * session login type. Static accessors expose the private fields and the private submitBinding to
 * the button listeners built with this activity. requestVerificationCode, validateInputs and
 * submitBinding make up the path from input to request, and the password is MD5-hashed before
 * posting.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.sina.weibo.sdk.utils.MD5;

import unnamed.AccountUtils;
import unnamed.BaseDialogActivity;
import unnamed.NetworkUtils;
import unnamed.SendVerifyCodeCallback;
import unnamed.UpdateBindingTelCallback;
import unnamed.UpdateBindingTelConfirmListener;
import unnamed.UpdateBindingTelDismissListener;
import unnamed.UpdateBindingTelNextListener;
import unnamed.UserSession;

/**
 * 提供用户新旧手机号更新的相关功能
 */
public class UpdateBindingTelActivity extends BaseDialogActivity
{
	private TextView	currentMobileLabel;
	/**
	 * Copied from the session by maskMobile. 1 selects password entry, and only 1 to 3 pass the
	 * check there.
	 */
	private int			loginType;

	private EditText	newMobileInput;

	private EditText	oldMobileInput;

	/**
	 * Written through setTel and read through getTel.
	 */
	private String		password;
	private EditText	passwordInput;
	private String		mobileNum;

	private Button		sendCodeButton;
	private Button		submitButton;
	/**
	 * Public, and compared by validateInputs with the code the user typed. While it is null,
	 * validation stops with a code-not-received message.
	 */
	public String		verificationCode;

	public UpdateBindingTelActivity()
	{
	}

	/**
	 * Returns the field bound to change_mobile_edit_validate_code, the verification code input.
	 */
	public static EditText getCodeInput( UpdateBindingTelActivity activity )
	{
		return activity.passwordInput;
	}

	public static String setTel( UpdateBindingTelActivity activity, String password )
	{
		return activity.password = password;
	}

	public static String getTel( UpdateBindingTelActivity activity )
	{
		return activity.password;
	}

	public static EditText getTelInput( UpdateBindingTelActivity activity )
	{
		return activity.newMobileInput;
	}

	/**
	 * Returns the old-credential input, which holds either a password or the old number depending
	 * on loginType.
	 */
	public static EditText getCredentialInput( UpdateBindingTelActivity activity )
	{
		return activity.oldMobileInput;
	}

	public static int getBindingMode( UpdateBindingTelActivity activity )
	{
		return activity.loginType;
	}

	public static String getLoginName( UpdateBindingTelActivity activity )
	{
		return activity.mobileNum;
	}

	public static Button getCodeButton( UpdateBindingTelActivity activity )
	{
		return activity.sendCodeButton;
	}

	public static void submitBinding( UpdateBindingTelActivity activity, int accType, String curentMobileNum,
					String password, String mobileNum )
	{
		activity.submitBinding(accType, curentMobileNum, password, mobileNum);
	}

	private void initViews()
	{
		submitButton = (Button) findViewById(R.id.change_mobile_btn);
		newMobileInput = (EditText) findViewById(R.id.change_mobile_edit_new_mobile);
		sendCodeButton = (Button) findViewById(R.id.change_mobile_btn_next);
		oldMobileInput = (EditText) findViewById(R.id.change_mobile_edit_old_mobile);
		currentMobileLabel = (TextView) findViewById(R.id.change_mobile_old);
		passwordInput = (EditText) findViewById(R.id.change_mobile_edit_validate_code);
		// maskMobile must run before the loginType check below, because it is what reads loginType
		// from the session.
		currentMobileLabel.setText(maskMobile());
		if (loginType == 1)
		{
			oldMobileInput.setHint("请输入密码");
			oldMobileInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		else
		{
			oldMobileInput.setHint("请输入旧的电话号码(用户名)");
			oldMobileInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		sendCodeButton.setOnClickListener(new UpdateBindingTelNextListener(this));
		submitButton.setOnClickListener(new UpdateBindingTelConfirmListener(this));
	}

	private String maskMobile()
	{
		loginType = UserSession.getUser().loginType;
		// A type outside 1 to 3 shows a re-login dialog, but setup continues and the fields are
		// still bound.
		if (loginType <= 0 || loginType >= 4)
		{
			AlertDialog dlg = (new AlertDialog.Builder(this))
							.setMessage("登录类型未知,请重新登录红娘，执行该操作。")
							.setPositiveButton(getString(R.string.ok), new UpdateBindingTelDismissListener(this))
							.create();
			dlg.show();
		}
		mobileNum = UserSession.getUser().mobileNum;
		// Keeps the first three and last three digits, so 12345678901 becomes 123*****901. A null
		// or empty number shows as an empty string.
		if (mobileNum == null || mobileNum.length() == 0)
			return "";
		else
			return (new StringBuilder()).append(mobileNum.substring(0, 3)).append("*****")
							.append(mobileNum.substring(mobileNum.length() - 3, mobileNum.length())).toString();
	}

	private void submitBinding( int accType, String currentMobileNum, String password, String mobileNum )
	{
		showProgressDialog();
		JsonObject params = buildBindingRequest(accType, currentMobileNum, password, mobileNum);
		Ion.with(this).load(getString(R.string.update_binding_mobile_url_v2))
						.setJsonPojoBody(Request.newInstance(this, params)).as(Response.class)
						.setCallback(new UpdateBindingTelCallback(this));
	}

	/**
	 * The password is sent as its MD5 hex digest, not as typed.
	 */
	public JsonObject buildBindingRequest( int accType, String currentMobileNum, String password,
					String mobileNum )
	{
		JsonObject user = new JsonObject();
		user.addProperty("accType", accType);
		user.addProperty("password", MD5.hexdigest(password));
		user.addProperty("curentMobileNum", currentMobileNum);
		user.addProperty("mobileNum", mobileNum);
		return user;
	}

	/**
	 * Checks the number format first, then the network. Each failure shows a dialog and sends
	 * nothing. validationType 1 is sent with the number.
	 */
	public void requestVerificationCode( String mobile )
	{
		if (!AccountUtils.isValidMobile(mobile))
		{
			showMessageDialog((String) null, "请输入合法的新手机号码");
			return;
		}
		else if (!NetworkUtils.isNetworkAvailable(this))
		{
			showMessageDialog((String) null, getString(R.string.error_network_unavailable));
			return;
		}
		else
		{
			showProgressDialog();
			JsonObject params = new JsonObject();
			params.addProperty("mobileNum", mobile);
			params.addProperty("validationType", Integer.valueOf(1));
			Ion.with(this).load(getString(R.string.send_verification_code_url_v2))
							.setJsonPojoBody(Request.newInstance(this, params)).as(Response.class)
							.setCallback(new SendVerifyCodeCallback(this));
			return;
		}

	}

	/**
	 * Returns true only when every check passes, and shows a dialog for the first failure only.
	 * The checks run in this order: old number (skipped for accType 1), new number, code received,
	 * code matches, then, for accType 1 only, the old password through isValidUsername.
	 */
	public boolean validateInputs( int accType, String oldMobileNum, String verifyCode, String oldPasswd,
					String newMobileNum )
	{
		boolean result = true;
		// For accType 1 the old field holds a password, so the number check is skipped.
		if (accType == 1 || AccountUtils.isValidMobile(oldMobileNum))
		{
			if (AccountUtils.isValidMobile(newMobileNum))
				if (verificationCode != null)
					if (verifyCode != null && verificationCode.equals(verifyCode))
					{
						if (accType == 1 && !AccountUtils.isValidUsername(oldPasswd))
						{
							showMessageDialog("密码验证", "请确认输入的密码至少为8位而且第一个字符是字母");
							result = false;
						}
					}
					else
					{
						result = false;
						showMessageDialog((String) null, "请输入正确的验证码");
					}
				else
				{
					result = false;
					showMessageDialog((String) null, "验证码还没收到，请稍后再试。");
				}
			else
			{
				result = false;
				showMessageDialog((String) null, "请输入合法的新手机号");
			}
		}
		else
		{
			result = false;
			showMessageDialog((String) null, "请输入合法的旧手机号");
		}
		return result;
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_binding_change_tel);
		initViews();
	}
}
