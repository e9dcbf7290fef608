package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.ComplaintFragment;
import unnamed.BaseDialogActivity;

public class ComplaintActivity extends BaseDialogActivity
{

    public ComplaintActivity()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f03002d);
        if (bundle == null)
        {
            ComplaintFragment fragment = new ComplaintFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(0x7f0e00c2, fragment).commit();
        }
    }
}
