/*
 * Acts as the master switch for the four official-moment option switches: turning it on enables
 * them, turning it off disables them, and in both cases each one is unchecked. The activity's five
 * flags are reset to match, and only the event-linked flag follows the master state. As a result
 * SubmitMomentClickListener sends isHnMoment as the master value and the other options as false
 * until they are checked again.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.quavario.hongniang.ReleaseMomentActivity;

public class ToggleGroupListener implements CompoundButton.OnCheckedChangeListener {
    final ReleaseMomentActivity activity;
    final Switch firstSwitch;
    final Switch secondSwitch;
    final Switch thirdSwitch;
    final Switch fourthSwitch;
    public ToggleGroupListener(ReleaseMomentActivity activity, Switch firstSwitch,Switch secondSwitch, Switch thirdSwitch,Switch fourthSwitch) {
        this.activity=activity;
        this.firstSwitch=firstSwitch;
        this.secondSwitch=secondSwitch;
        this.thirdSwitch=thirdSwitch;
        this.fourthSwitch=fourthSwitch;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // setChecked(false) notifies any listener on a switch whose state changes; the explicit
        // setters below reset the flags either way.
        if (isChecked) {
            firstSwitch.setEnabled(true);
            firstSwitch.setChecked(false);
            secondSwitch.setEnabled(true);
            secondSwitch.setChecked(false);
            thirdSwitch.setEnabled(true);
            thirdSwitch.setChecked(false);
            fourthSwitch.setEnabled(true);
            fourthSwitch.setChecked(false);
            // Only the event-linked flag records the master state; the other four start at false
            // until their switches are turned on.
            ReleaseMomentActivity.setEventLinked(activity,true);
            ReleaseMomentActivity.setCategoryLinked(activity,false);
            ReleaseMomentActivity.setMemberLinked(activity,false);
            ReleaseMomentActivity.setAttachmentLoaded(activity,false);
            ReleaseMomentActivity.setImageLoaded(activity,false);
        } else {
            // Disabled switches cannot be toggled by the user, so the four option flags stay false
            // while the master is off.
            firstSwitch.setEnabled(false);
            firstSwitch.setChecked(false);
            secondSwitch.setEnabled(false);
            secondSwitch.setChecked(false);
            thirdSwitch.setEnabled(false);
            thirdSwitch.setChecked(false);
            fourthSwitch.setEnabled(false);
            fourthSwitch.setChecked(false);
            ReleaseMomentActivity.setEventLinked(activity,false);
            ReleaseMomentActivity.setCategoryLinked(activity,false);
            ReleaseMomentActivity.setMemberLinked(activity,false);
            ReleaseMomentActivity.setAttachmentLoaded(activity,false    );
            ReleaseMomentActivity.setImageLoaded(activity,false);
        }
    }
}
