/*
 * Mirrors a switch into the activity's member-linked flag, which SubmitMomentClickListener sends
 * as topToAll when the member may post official moments.
 */
package unnamed;

import android.widget.CompoundButton;

import com.quavario.hongniang.ReleaseMomentActivity;

public class SecondFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReleaseMomentActivity activity;
    public SecondFlagCheckListener(ReleaseMomentActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            ReleaseMomentActivity.setMemberLinked(activity,true);
        } else {
            ReleaseMomentActivity.setMemberLinked(activity,false);
        }
    }
}
