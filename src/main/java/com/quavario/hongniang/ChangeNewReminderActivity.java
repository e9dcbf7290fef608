/*
 * Shows the message reminder options as radio buttons, preselects them from values cached per
 * member, and sends the chosen settings to the server. Each cached value is a radio button view
 * id, stored under a key made of a fixed prefix plus the current member id. Saving goes through
 * the static helper, which shows a progress dialog and posts three settings as JSON with Ion,
 * handing the reply to ReminderSaveCallback.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import unnamed.BaseDialogActivity;
import unnamed.PrefsCache;
import unnamed.ReminderRadioListener;
import unnamed.ReminderSaveCallback;
import unnamed.ReminderSaveClickListener;
import unnamed.UserSession;

public class ChangeNewReminderActivity extends BaseDialogActivity
{

    public ChangeNewReminderActivity()
    {
    }

    /**
     * Each argument is the id of the checked button in one group. A setting is "true" only when
     * that id equals its enable button, so any other id gives "false". The values are sent as
     * strings, not JSON booleans.
     */
    private void saveReminderSettings(int i, int j, int k)
    {
        showProgressDialog();
        JsonObject requestparams = new JsonObject();
        String s;
        if (i == R.id.enable_reminder)
            s = "true";
        else
            s = "false";
        requestparams.addProperty("pushChatMessage", s);
        if (j == R.id.enable_reminder_voice)
            s = "true";
        else
            s = "false";
        requestparams.addProperty("pushPlaySound", s);
        if (k == R.id.enable_reminder_showtext)
            s = "true";
        else
            s = "false";
        requestparams.addProperty("pushShowText", s);
        // The body is wrapped by Request.newInstance and the reply is parsed as Response. The call
        // runs asynchronously, so this method returns without waiting for it.
        Ion.with(this).load(getString(R.string.url_change_reminder)).setJsonPojoBody(Request.newInstance(this, requestparams)).as(Response.class).setCallback(new ReminderSaveCallback(this));
    }

    // Used by the listener classes to send the chosen settings.
    public static void saveReminderSettings(ChangeNewReminderActivity activity, int i, int j, int k)
    {
        activity.saveReminderSettings(i, j, k);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_new_reminder);
        // Appending the member id keeps each user's choices apart. Four values are read, including
        // vibrate, which is not among the three settings saveReminderSettings sends.
        int i = PrefsCache.readInt(this, (new StringBuilder()).append("key.message.reminder").append(UserSession.getUser().info.memberId).toString());
        int j = PrefsCache.readInt(this, (new StringBuilder()).append("key.message.reminder.voice").append(UserSession.getUser().info.memberId).toString());
        int k = PrefsCache.readInt(this, (new StringBuilder()).append("key.message.reminder.vibrate").append(UserSession.getUser().info.memberId).toString());
        int l = PrefsCache.readInt(this, (new StringBuilder()).append("key.message.reminder.showtext").append(UserSession.getUser().info.memberId).toString());
        RadioButton radiobutton;
        // A zero value leaves that group alone. Otherwise the stored id is looked up and checked
        // only if a view with that id exists in this layout.
        if (i != 0)
        {
            radiobutton = (RadioButton)findViewById(i);
            if (radiobutton != null)
                radiobutton.setChecked(true);
        }
        if (j != 0)
        {
            radiobutton = (RadioButton)findViewById(j);
            if (radiobutton != null)
                radiobutton.setChecked(true);
        }
        if (k != 0)
        {
            radiobutton = (RadioButton)findViewById(k);
            if (radiobutton != null)
                radiobutton.setChecked(true);
        }
        if (l != 0)
        {
            radiobutton = (RadioButton)findViewById(l);
            if (radiobutton != null)
                radiobutton.setChecked(true);
        }
        // The buttons are checked above before the group's change listener is attached, so
        // restoring the cached state does not fire that listener.
        findViewById(R.id.action_changeNewReminder).setOnClickListener(new ReminderSaveClickListener(this));
        ((RadioGroup)findViewById(R.id.reminder_settings)).setOnCheckedChangeListener(new ReminderRadioListener(this));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
