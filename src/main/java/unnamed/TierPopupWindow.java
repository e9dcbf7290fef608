package unnamed;

import com.quavario.hongniang.model.TierInfo;

/**
 * Payment popup for a tier bought from a web page (HNTopupPurchase); it pays like PaymentPopup.
 */
public class TierPopupWindow extends PaymentPopup {
    public TierPopupWindow(TierInfo tier, BaseDialogActivity activity, String title, float price) {
        super(tier, activity, title, price);
    }
}
