/*
 * On save, reads four reminder radio groups, stores each choice as a resource id under preference
 * keys suffixed with the current member id, and then calls
 * ChangeNewReminderActivity.saveReminderSettings. The voice, vibrate and show-text choices count
 * as enabled only when the master reminder is enabled, so turning the master off saves all three
 * as disabled ids.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.quavario.hongniang.ChangeNewReminderActivity;
import com.quavario.hongniang.R;

public class ReminderSaveClickListener implements View.OnClickListener {
	final ChangeNewReminderActivity activity;
	
	public ReminderSaveClickListener(ChangeNewReminderActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 读取设置
		RadioGroup reminder_settings = (RadioGroup) activity.findViewById(R.id.reminder_settings);
		// Stays 0 when neither master radio is checked, and 0 fails the enable test below, so the
		// three sub-settings then save as disabled.
		int message_reminder = 0;
		if(reminder_settings.getCheckedRadioButtonId() == R.id.disable_reminder){
			message_reminder = R.id.disable_reminder;
		}

		if(reminder_settings.getCheckedRadioButtonId() == R.id.enable_reminder){
			message_reminder = R.id.enable_reminder;
		}

		int reminder_voice = R.id.disable_reminder_voice;

		RadioGroup reminder_voice_settings = (RadioGroup) activity.findViewById(R.id.reminder_voice_settings);
		// For example, voice enabled with the master disabled still saves disable_reminder_voice.
		if(reminder_voice_settings.getCheckedRadioButtonId() == R.id.enable_reminder_voice && message_reminder==R.id.enable_reminder){

			reminder_voice = R.id.enable_reminder_voice;
		}
		int reminder_vibrate = R.id.disable_reminder_vibrate;


		RadioGroup reminder_vibrate_settings = (RadioGroup) activity.findViewById(R.id.reminder_vibrate_settings);
		if(reminder_vibrate_settings.getCheckedRadioButtonId() == R.id.enable_reminder_vibrate && message_reminder==R.id.enable_reminder){

			reminder_vibrate = R.id.enable_reminder_vibrate;
		}

		int reminder_show_text = R.id.disable_reminder_showtext;

		RadioGroup reminder_showtext_settings = (RadioGroup) activity.findViewById(R.id.reminder_showtext_settings);
		if(reminder_showtext_settings.getCheckedRadioButtonId() == R.id.enable_reminder_showtext && message_reminder==R.id.enable_reminder){
			reminder_show_text = R.id.enable_reminder_showtext;
		}
		// Values are R.id constants rather than flags, and readers must compare them against the
		// same ids; the member-id suffix keeps each account's settings apart.
		PrefsCache.saveInt(activity, "key.message.reminder" +UserSession.getUser().info.memberId, message_reminder);

		PrefsCache.saveInt(activity, "key.message.reminder.voice"+UserSession.getUser().info.memberId, reminder_voice);
		PrefsCache.saveInt(activity, "key.message.reminder.vibrate"+UserSession.getUser().info.memberId, reminder_vibrate);
		// Vibrate is saved only to preferences; the call below receives just the master, voice and
		// show-text values.
		PrefsCache.saveInt(activity, "key.message.reminder.showtext"+UserSession.getUser().info.memberId, reminder_show_text);
		
		// 保存设置
		ChangeNewReminderActivity.saveReminderSettings(activity, message_reminder, reminder_voice, reminder_show_text);
	}

}
