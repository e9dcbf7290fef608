/*
 * Full-width, content-height tip popup inflated from popup_home_tip, with its text taken from a
 * string resource; the package-private constructor lets subclasses supply their own tip text.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavario.hongniang.R;

/**
 * First-time tip over the recommendation page; a tap dismisses it.
 */
public class RecommendTipPopup extends PopupWindow {

    public RecommendTipPopup(Activity activity, View anchor) {
        this(activity, R.string.tip_recommend);
    }

    RecommendTipPopup(Activity activity, int textRes) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_home_tip, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_tip)).setText(textRes);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A transparent background together with outside touch lets a tap outside close the popup,
        // and focusable lets it receive the back key.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
