/*
 * Forwards each click on the view it is attached to into the held activity's handleClick,
 * discarding the clicked view.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.YouZanShopActivity;

public class ShopClickListener implements View.OnClickListener {
    /**
     * Assigned once in the constructor and reused for every click.
     */
    final YouZanShopActivity activity;

    public ShopClickListener(YouZanShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleClick();
    }
}
