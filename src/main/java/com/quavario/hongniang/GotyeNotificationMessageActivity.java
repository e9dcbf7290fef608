/*
 * Hosts a ChatSessionFragment, given the intent extras as arguments, inside
 * activity_gotye_notification_message. Adding it only when savedInstanceState is null keeps a
 * restored fragment from being duplicated on recreation; onDestroy adds nothing beyond super.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.ChatSessionFragment;

public class GotyeNotificationMessageActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gotye_notification_message);
        
        if (savedInstanceState == null) {
            ChatSessionFragment chatFragment = new ChatSessionFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.content, chatFragment).commit();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
