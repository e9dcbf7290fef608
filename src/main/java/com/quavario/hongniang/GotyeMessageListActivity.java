/*
 * Hosts a ChatFragment in the content container, passing it the intent extras as arguments. The
 * fragment is added only on a fresh start, since after recreation the fragment manager restores
 * the existing one.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.ChatFragment;

public class GotyeMessageListActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content_layout);
        
        if (savedInstanceState == null) {
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.content, chatFragment).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
