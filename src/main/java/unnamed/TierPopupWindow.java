package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.TierInfo;

/**
 * Payment popup for a tier bought from a web page (HNTopupPurchase); it pays like PaymentPopup.
 */
public class TierPopupWindow extends PaymentPopup {
    final PayResultReceiver receiver;

    public TierPopupWindow(TierInfo tier, BaseDialogActivity activity, String title, float price) {
        super(tier, activity, title, price);
        // The web page has no result receiver of its own: the popup listens while it is open.
        receiver = new PayResultReceiver(tier.type == 1 ? R.string.product_type_b : R.string.product_type_wealth, activity, this, null);
    }

    @Override
    public void dismiss() {
        if (isShowing())
            activity.unregisterReceiver(receiver);
        super.dismiss();
    }
}
