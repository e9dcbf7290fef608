/*
 * Mirrors a switch into the activity's category-linked flag, which SubmitMomentClickListener sends
 * as the disableReply field when the member may post official moments.
 */
package unnamed;

import android.widget.CompoundButton;

import com.quavario.hongniang.ReleaseMomentActivity;

public class FirstFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReleaseMomentActivity activity;
    public FirstFlagCheckListener(ReleaseMomentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            ReleaseMomentActivity.setCategoryLinked(activity,true);
        } else {
            ReleaseMomentActivity.setCategoryLinked(activity,false);
        }
    }
}
