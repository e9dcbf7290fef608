/*
 * Shows a UserInfoFragment in a dialog-style activity. The fragment is added to
 * activity_user_info_container only on first creation, so a recreated activity keeps the restored
 * one.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import com.quavario.hongniang.fragment.UserInfoFragment;

import unnamed.BaseDialogActivity;

public class UserInfoActivity extends BaseDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        if (savedInstanceState == null) {
            UserInfoFragment fragment = new UserInfoFragment();
            getFragmentManager().beginTransaction().add(R.id.activity_user_info_container, fragment).commit();
        }
    }
}
