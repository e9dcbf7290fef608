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
        EditText edittext = (EditText)findViewById(0x7f0e00a6);
        ((TextView)findViewById(0x7f0e00a7)).setOnClickListener(new PhoneConfirmClickListener(this, edittext));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f03002a);
        bindSubmitButton();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(0x7f0f000f, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        boolean flag;
        if (menuitem.getItemId() == 0x7f0e05e2)
            flag = true;
        else
            flag = super.onOptionsItemSelected(menuitem);
        return flag;
    }
}
