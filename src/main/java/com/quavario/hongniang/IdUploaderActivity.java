/*
 * Hosts an IdentityVerifyFragment that receives all intent extras, and titles the action bar from
 * the intent's title extra, so a missing extra gives a null title. The fragment is added only on
 * first creation, and getPageName supplies a fixed label.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.IdentityVerifyFragment;

/**
 * 上传身份证
 */

public class IdUploaderActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_uploader);

        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            IdentityVerifyFragment uploaderFragment = new IdentityVerifyFragment();
            uploaderFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.content, uploaderFragment).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "Verification Upload";
    }

}
