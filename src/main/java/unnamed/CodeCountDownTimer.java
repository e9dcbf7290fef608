/*
 * Drives the send button's countdown after a verification code is sent: each tick shows the
 * remaining seconds and locks the phone field, and finishing restores the button's text,
 * background and enabled state and unlocks the phone field.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.quavario.hongniang.R;

class CodeCountDownTimer extends CountDownTimer {
    final SendCodeCallback owner;
    final TextView buttonView;

    CodeCountDownTimer(SendCodeCallback owner, long millisInFuture, long countDownInterval, TextView buttonView) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.buttonView = buttonView;
    }

    @Override
    public void onFinish() {
        buttonView.setText(owner.phone);
        buttonView.setBackgroundResource(R.drawable.button_register_background);
        buttonView.setEnabled(true);
        owner.fragment.phoneEdit.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String Mstring = "";
        // Pads to two digits: 15000 ms shows "15", while 8500 ms gives 8 and shows "08".
        if (millisUntilFinished / 1000 > 9) {
            Mstring = String.valueOf(millisUntilFinished / 1000);
        } else {
            Mstring = "0" + (millisUntilFinished / 1000);
        }
        buttonView.setText("剩余" + Mstring + " 秒");
        owner.fragment.phoneEdit.setEnabled(false);
    }
}
