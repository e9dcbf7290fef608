/*
 * Shows or hides the start time, end time and remind days layouts of the reminder screen whenever
 * the radio choice changes. Checking radio0 hides all three, and any other checked button shows
 * them.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.RadioGroup;

import com.quavario.hongniang.ChangeNewReminderActivity;

public class ReminderRadioListener implements RadioGroup.OnCheckedChangeListener {
	final ChangeNewReminderActivity activity;

	public ReminderRadioListener(ChangeNewReminderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked id is read from the group; a cleared check gives -1, which is not radio0, so
		// the layouts are shown.
		int radioButtonId = group.getCheckedRadioButtonId();
		View startTimeLayout = activity.findViewById(R.id.layout1);
		View endTimeLayout = activity.findViewById(R.id.layout2);
		View remindDaysLayout = activity.findViewById(R.id.layout0);
		if (radioButtonId == R.id.radio0) {
			startTimeLayout.setVisibility(View.GONE);
			endTimeLayout.setVisibility(View.GONE);
			remindDaysLayout.setVisibility(View.GONE);
		} else {
			startTimeLayout.setVisibility(View.VISIBLE);
			endTimeLayout.setVisibility(View.VISIBLE);
			remindDaysLayout.setVisibility(View.VISIBLE);
		}
	}

}
