/*
 * Decides whether a tap opens a chat with the fragment's member. MemberPermissions yields a block
 * reason from the signed-in user's info and the member's gotyeAccount. Reasons 1 to 4 each show a
 * dialog built from a fixed title and message string. Any other value opens the message list for
 * that account.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.GotyeMessageListActivity;

class ChatClickListener implements View.OnClickListener {

	final CommentFragment listener;
	
	
	ChatClickListener(CommentFragment commentListener) {
		
		this.listener = commentListener;
	}

	@Override
	public void onClick(View v) {
		
		// With no signed-in user the click does nothing.
		if (UserSession.getUser() != null) {
			
			int reason = MemberPermissions.getBlockReason(UserSession.getUser().info,
					listener.memberInfo.gotyeAccount);
			
			if (reason == 1) {
				
				listener.showDialog(listener.getResources().getString(
						R.string.chat_status_warning_title),
						listener.getResources().getString(
								R.string.chat_status_ios_receiver));
			}else if(reason == 2){
				
				listener.showDialog(listener.getResources().getString(
						R.string.chat_status_warning_title),
						listener.getResources().getString(
								R.string.anonymous_chat_android_block_reason));
			}else if(reason == 3){
				
				listener.showDialog(listener.getResources().getString(
						R.string.chat_status_warning_title),
						listener.getResources().getString(
								R.string.anonymous_chat_magazine_block_reason));
			}else if(reason == 4){
				
				// Reason 4 is the only case that uses the verify title instead of the warning
				// title.
				listener.showDialog(listener.getResources().getString(
						R.string.chat_status_verify_title),
						listener.getResources().getString(
								R.string.id_verify_block_reason));
			} else {

				Intent intent = new Intent(listener.getActivity(),
						GotyeMessageListActivity.class);

				// The message list receives the member's gotyeAccount and nick name under these
				// exact keys, spaces included.
				intent.putExtra("GOTYE TARGET NAME",
						listener.memberInfo.gotyeAccount);
				intent.putExtra("GOTYE NICK NAME",
						listener.memberInfo.nickName);

				listener.startActivity(intent);
			}
		}
	}
}
