/*
 * Hosts a ComplaintFragment that receives this activity's intent extras as its arguments.
 */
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
        setContentView(R.layout.activity_complaint);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, so adding it again would create a duplicate.
        if (bundle == null)
        {
            ComplaintFragment fragment = new ComplaintFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
