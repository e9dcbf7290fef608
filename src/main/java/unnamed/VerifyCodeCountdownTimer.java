/*
 * Countdown started by SendVerifyCodeCallback after a code is sent. Each tick writes the remaining
 * whole seconds into the activity's code button. When it ends, the button gets back its default
 * background and prompt text, and the view passed in is enabled again.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.UpdateBindingTelActivity;

class VerifyCodeCountdownTimer extends CountDownTimer {

    final SendVerifyCodeCallback owner;
    final View button;

    VerifyCodeCountdownTimer(SendVerifyCodeCallback sendVerifyCodeCallback,
                             long millisInFuture,
                             long countDownInterval,
                             View button) {

        super(millisInFuture, countDownInterval);
        owner = sendVerifyCodeCallback;
        this.button = button;

    }

    @Override
    public void onFinish() {
        UpdateBindingTelActivity.getCodeButton(owner.activity).setBackgroundColor(owner.activity.getResources().getColor(R.color.bg_default));
        UpdateBindingTelActivity.getCodeButton(owner.activity).setText("获取验证码");
        button.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        String leftTimeStr;
        // Seconds below 10 get a leading zero: 45500 ms gives 45 and shows "45", while 9500 ms
        // gives 9 and shows "09".
        if (millisUntilFinished / 1000 > 9) {
            leftTimeStr = String.valueOf(millisUntilFinished / 1000);
        } else {
            leftTimeStr = "0" + millisUntilFinished / 1000;
        }

        UpdateBindingTelActivity.getCodeButton(owner.activity).setText("剩余" + leftTimeStr + " 秒");

    }

}
