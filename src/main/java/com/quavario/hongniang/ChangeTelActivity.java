/*
 * Screen for entering a new phone number. onCreate inflates the layout and gives the et_tel_num
 * field to a PhoneConfirmClickListener on the submit view. In the options menu, the settings item
 * is reported as handled with no action.
 */
package com.quavario.hongniang;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.BaseDialogActivity;
import unnamed.PhoneConfirmClickListener;

public class ChangeTelActivity extends BaseDialogActivity
{

    public ChangeTelActivity()
    {
    }

    private void bindSubmitButton()
    {
        // The field itself is handed to the listener, so the listener holds it when the submit
        // view is tapped.
        EditText edittext = (EditText)findViewById(R.id.et_tel_num);
        ((TextView)findViewById(R.id.tv_submit)).setOnClickListener(new PhoneConfirmClickListener(this, edittext));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_tel);
        bindSubmitButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_change_tel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        boolean flag;
        // The settings item is consumed without doing anything; all other items go to the parent.
        if (menuitem.getItemId() == R.id.action_settings)
            flag = true;
        else
            flag = super.onOptionsItemSelected(menuitem);
        return flag;
    }
}
