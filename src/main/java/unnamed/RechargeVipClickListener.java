/*
 * Opens the VIP recharge screen from the countdown handler's fragment; it is attached while the
 * countdown still has time left.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeVipActivity;

class RechargeVipClickListener implements View.OnClickListener {

    final CountdownHandler handler;

    RechargeVipClickListener(CountdownHandler countdownHandler) {
        handler = countdownHandler;
    }

    public void onClick(View view) {
        Intent intent = new Intent(handler.owner.getActivity(), RechargeVipActivity.class);
        handler.owner.getActivity().startActivity(intent);
    }

}
