/*
 * Click listener that starts RechargeActivity from the held shopping mall activity with plain
 * startActivity, so no result comes back to the mall screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.RechargeActivity;
import com.quavario.hongniang.VPShoppingMallActivity;

public class MallRechargeClickListener implements View.OnClickListener {
    final VPShoppingMallActivity activity;

    public MallRechargeClickListener(VPShoppingMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }
}
