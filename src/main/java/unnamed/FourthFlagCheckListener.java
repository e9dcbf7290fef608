package unnamed;

import android.widget.CompoundButton;

import com.quavario.hongniang.ReleaseMomentActivity;

/**
 * Mirrors the fourth flag switch into imageLoaded, which is sent as eventLive when the role check
 * passes.
 */
public class FourthFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReleaseMomentActivity activity;
    public FourthFlagCheckListener(ReleaseMomentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ReleaseMomentActivity.setImageLoaded(activity, isChecked);
    }
}
