/*
 * Mirrors a switch into the activity's attachment-loaded flag, which SubmitMomentClickListener
 * sends as topToFocused when the member may post official moments.
 */
package unnamed;

import android.widget.CompoundButton;

import com.quavario.hongniang.ReleaseMomentActivity;

public class ThirdFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReleaseMomentActivity activity;
    public ThirdFlagCheckListener(ReleaseMomentActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            ReleaseMomentActivity.setAttachmentLoaded(activity,true);
        } else {
            ReleaseMomentActivity.setAttachmentLoaded(activity,false);
        }
    }
}
