/*
 * Click listener that calls nextPageNum on the shopping mall activity and then loadGiftsFor with
 * true, so the load runs only after the page number step.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.VPShoppingMallActivity;

public class MallRefreshClickListener implements View.OnClickListener {
    final VPShoppingMallActivity activity;

    public MallRefreshClickListener(VPShoppingMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VPShoppingMallActivity.nextPageNum(activity);
        VPShoppingMallActivity.loadGiftsFor(activity, true);
    }
}
