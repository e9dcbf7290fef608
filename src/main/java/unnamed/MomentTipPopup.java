package unnamed;

import android.app.Activity;

import com.quavario.hongniang.R;

/**
 * First-time tip over the moments page; a tap dismisses it.
 */
public class MomentTipPopup extends RecommendTipPopup {

    public MomentTipPopup(Activity activity) {
        super(activity, R.string.tip_moment);
    }
}
