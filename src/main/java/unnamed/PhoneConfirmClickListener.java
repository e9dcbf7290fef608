/*
 * Click handler that checks the typed mobile number with MemberPermissions.isValidMobile. A valid
 * number finishes ChangeTelActivity with RESULT_OK and the number under telNum. Otherwise a
 * message dialog asks for a valid number and the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavario.hongniang.ChangeTelActivity;

public class PhoneConfirmClickListener implements View.OnClickListener {
	final ChangeTelActivity activity;
	final EditText phoneInput;
	public PhoneConfirmClickListener(ChangeTelActivity activity, EditText phoneInput) {
		this.activity = activity;
		this.phoneInput = phoneInput;
	}
	@Override
	public void onClick(View v) {
		String phone = phoneInput.getText().toString();
		if (!MemberPermissions.isValidMobile(phone)) {
			activity.showMessageDialog(null, "请输入合法的手机号");
		} else {
			Intent intent = new Intent();
			intent.putExtra("telNum", phone);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
	
}
