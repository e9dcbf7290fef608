/*
 * Registration form that collects a phone number, an SMS code and, depending on its arguments
 * bundle, a password and agreement consent. The send button calls sendCode, whose reply in
 * SendCodeCallback stores the expected code in verifyCode and starts the resend countdown. The
 * submit button runs validate against that stored code and, if it passes, calls the host
 * activity's RegisterListener. canSubmit guards submission against repeated taps.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

public class RegisterFragment extends BaseFragment {

    /**
     * Host activity, set in onAttach; a host that does not implement RegisterListener makes
     * attaching fail.
     */
    RegisterListener listener;
    /**
     * Expected SMS code from the server reply; it stays null until a code request succeeds, and
     * until then validation fails.
     */
    public String verifyCode;
    /**
     * Cleared by SubmitClickListener on each accepted tap and set back only when validate fails,
     * so after a successful submission further taps are ignored.
     */
    boolean canSubmit = true;
    EditText phoneEdit;

    private View rootView;

    public RegisterFragment() {
        // Starts with an empty bundle so getArguments() is not null and each argument read below
        // falls back to its default.
        setArguments(Bundle.EMPTY);
    }

    @SuppressWarnings("Convert2Lambda")
    private void bindViews() {

        View baseView = rootView;
        TextView registerBtn = (TextView) baseView.findViewById(R.id.register_btn);
        CheckBox agreeCkBox = (CheckBox) baseView.findViewById(R.id.register_agree);
        phoneEdit = (EditText) baseView.findViewById(R.id.register_phone);
        TextView verificationEdit = (TextView) baseView.findViewById(R.id.verification_edit);
        TextView passwordEdit = (TextView) baseView.findViewById(R.id.register_password);
        View vSendVerificationCode = baseView.findViewById(R.id.register_verification);

        // Type 1 relabels the password field as a new password; other values keep the layout's
        // hint.
        int actionType = getArguments().getInt("activity.type", 0);

        if (actionType == 1) {
            passwordEdit.setHint(getResources().getString(R.string.new_password));
        }

        boolean needPasswd = getArguments().getBoolean("need_passwd", true);
        if (!needPasswd) {
            passwordEdit.setVisibility(View.GONE);
        }

        vSendVerificationCode.setOnClickListener(new SendCodeClickListener(this, verificationEdit));

        boolean needAgreement = getArguments().getBoolean("need_agreement", true);
        if (!needAgreement) {
            View agree = baseView.findViewById(R.id.register_agree_box);
            agree.setVisibility(View.GONE);
        } else {
            View agreement = baseView.findViewById(R.id.register_agreement);
            agreement.setOnClickListener(new AgreementClickListener(this));
        }

        registerBtn.setText(getArguments().getInt("button_text"));
        registerBtn.setOnClickListener(new SubmitClickListener(this, verificationEdit, passwordEdit, agreeCkBox));
    }

    void sendCode(String phone) {
        if (!MemberPermissions.isValidMobile(phone)) {
            showDialog(null, "请输入合法的手机号码");
        } else if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {
            showDialog(null, getString(R.string.network_unavilable));
        } else {
            showLoading();

            // This label text is handed to SendCodeCallback and shown on the button again when the
            // countdown ends.
            String callUrl = getActivity().getString(R.string.get_verification_code);

            // When "mobile.exist" is absent or true the request sends validationType 1, otherwise
            // 0.
            boolean mobileExist = getArguments().getBoolean("mobile.exist", true);

            JsonObject params = new JsonObject();
            params.addProperty("mobileNum", phone);
            params.addProperty("validationType", mobileExist ? 1 : 0);

            Ion.with(getActivity())
                    .load(getString(R.string.APIUrlPublicObtainValidationCode))
                    .setJsonPojoBody(Request.newInstance(getActivity(), params))
                    .as(Response.class)
                    .setCallback(new SendCodeCallback(this, callUrl));
        }
    }

    /**
     * Checks, in order, the phone format, the code match, the password (only if its field is
     * visible) and the agreement tick (only if the box is visible), and shows a dialog for the
     * first failure only.
     */
    boolean validate(String mobileTxt, String verifyCodeStr, TextView passwordEdit, CheckBox agreeCkBox) {
        boolean valid = true;
        if (!MemberPermissions.isValidMobile(mobileTxt)) {
            showDialog(null, "请输入合法的手机号");
            valid = false;
        } else if (verifyCode == null || !verifyCode.equals(verifyCodeStr)) {
            showDialog(null, "请输入正确的验证码");
            valid = false;
        } else if (passwordEdit.getVisibility() == View.VISIBLE
                && !MemberPermissions.isValidUsername(passwordEdit.getText().toString().trim())) {
            showDialog("密码验证", "请确认输入的密码至少为8位而且第一个字符是字母");
            valid = false;
        } else if (agreeCkBox.getVisibility() == View.VISIBLE && !agreeCkBox.isChecked()) {
            showDialog(null, "请填写是否同意用户使用协议");
            valid = false;
        }
        // Re-arms the submit guard so the user can correct the input and tap again.
        if (!valid) {
            canSubmit = true;
        }
        return valid;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (RegisterListener) activity;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(
                    "The activity has to implement ActionListener.", e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            bindViews();
        } catch (Exception ex) {
            // Any failure while wiring the views, such as a layout lacking one of the ids, ends in
            // a generic error dialog instead of a crash.
            showDialog("系统错误", "系统错误，请退出系统重试！");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
