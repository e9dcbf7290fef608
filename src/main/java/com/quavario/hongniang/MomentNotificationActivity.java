package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.GotyeChatFragment;

/**
 * Moment notifications (likes and comments sent by account 000006): hosts GotyeChatFragment,
 * which reads the "GOTYE TARGET NAME" extra.
 */
public class MomentNotificationActivity extends BaseDialogActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new GotyeChatFragment()).commit();
		}
	}
}
