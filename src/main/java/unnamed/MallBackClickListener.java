/*
 * Click listener that calls VPShoppingMallActivity.openHelp with the shopping mall activity it was
 * built for.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.VPShoppingMallActivity;

public class MallBackClickListener implements View.OnClickListener {
    final VPShoppingMallActivity activity;

    public MallBackClickListener(VPShoppingMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VPShoppingMallActivity.openHelp(activity);
    }
}
