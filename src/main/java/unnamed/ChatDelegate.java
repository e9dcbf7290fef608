/*
 * Receives chat SDK callbacks for ChatFragment and turns them into UI work for login, message
 * loading, sending, incoming messages, media downloads, voice playback and recording. It reads and
 * writes fragment fields such as loggedIn, initialized and sendingAnimation, which the fragment's
 * listeners also use, so their meaning must stay the same in every one of these classes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavario.hongniang.R;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class ChatDelegate extends GotyeDelegate {
	final ChatFragment parent;

	ChatDelegate(ChatFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onLogout(int code) {
		// Only code 600 shows the forced-logout toast and uploads the device token; this method
		// ignores every other logout code.
		if (code == 600) {
			Toast.makeText(parent.getActivity(), "您的账户已经在其它设备登陆，当前设备将会强制退出！", Toast.LENGTH_SHORT).show();
			GotyeManager.uploadDeviceToken();
			return;
		}
	}

	@Override
	public void onLogin(int code, GotyeUser user) {
		// Codes 0, 5 and 6 all count as a successful login and trigger a message load. Any other
		// code marks the session as logged out and shows an error dialog.
		if (code == 0 || code == 5 || code == 6) {
			parent.getSessionManager().loggedIn = true;
			parent.loadMessages(true);
			return;
		}
		parent.getSessionManager().loggedIn = false;
		parent.showDialog("聊天系统错误", "连接不到聊天系统，请稍后重试！");
	}

	@Override
	public void onGetMessageList(int code, List<GotyeMessage> messages) {
		if (messages != null && messages.size() > 0)
			parent.loadMessages(true);
	}

	@Override
	public void onDownloadMediaInMessage(int code, GotyeMessage message) {
		// Audio plays as soon as its download finishes, which completes a tap that found no cached
		// file. Other media types go to the fragment's media handler with false.
		if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
			parent.gotyeApi.playMessage(message);
			return;
		}
		parent.handlerSingleMediaMessage(message, false);
	}

	@Override
	public void onReport(int code, GotyeMessage message) {}

	@Override
	public void onSendMessage(int code, GotyeMessage message) {
		if (code == 0) {
			parent.onMessageSent(message);
			parent.reloadMessages(true, message.getId());
			return;
		}
		parent.showDialog("发送失败", "发送失败,稍后重试");
	}

	@Override
	public void onDecodeMessage(int code, GotyeMessage message) {}

	@Override
	public void onReceiveMessage(GotyeMessage message) {
		parent.getSessionManager().vibrateIfNeeded(parent.getActivity());
		// A message from the open conversation reloads the list with -1L, and a message from
		// anyone else raises a notification instead. A null message or a null targetAccount does
		// neither, although the vibration above has already run.
		if (message != null && parent.targetAccount != null && parent.targetAccount.equals(message.getSender().getName()))
			parent.reloadMessages(true, -1L);
		else if (message != null && parent.targetAccount != null && !parent.targetAccount.equals(message.getSender().getName()))
			NotificationHelper.notifyNewMessage(parent.getActivity(), message);
	}

	@Override
	public void onReconnecting(int code, GotyeUser user) {
		parent.refreshMessages();
	}

	@Override
	public void onPlaying(int code, int percent) {}

	@Override
	public void onPlayStart(int code, GotyeMessage message) {}

	@Override
	public void onPlayStop(int code) {
		if (parent.sendingAnimation != null && parent.sendingAnimation.isRunning())
			parent.sendingAnimation.stop();
		if (parent.titleView != null)
			parent.titleView.setCompoundDrawablesWithIntrinsicBounds(parent.getResources().getDrawable(parent.screenHeight), null, null, null);
	}

	@Override
	public void onStartTalk(int code, boolean isGroup, int id, GotyeChatTarget from) {}

	@Override
	public void onOutputAudioData(byte[] data) {}

	@Override
	public void onStopTalk(int code, GotyeMessage media, boolean immediately) {
		TextView statusView = (TextView) parent.getActivity().findViewById(R.id.recording_hint);
		final View screenView = parent.getActivity().findViewById(R.id.record_screen);
		// Recording results are handled only while initialized is false. In either case the flag
		// is reset to false and the record screen is hidden afterwards.
		if (!parent.initialized) {
			if (media != null) {
				if (code == 0) {
					// If sending is not allowed, nothing is sent and the record screen is still
					// hidden below.
					if (parent.isSendAllowed()) {
						MobclickAgent.onEvent(parent.getActivity(), "SendAudioMessage");
						parent.gotyeApi.sendMessage(media);
						statusView.setText("录音成功！正在发送");
					}
				} else if (code == 809) {
					// Code 809 shows the too-short hint and 807 shows the too-long one; any other
					// failing code leaves the hint text as it was.
					statusView.setText("录音时间太短！");
				} else if (code == 807) {
					statusView.setText("录音时间过长！");
				}
			} else {
				// A null media object is treated as a too-short recording, whatever the code.
				statusView.setText("录音时间太短！");
			}
		}
		parent.initialized = false;
		screenView.post(new DelayedHideViewTask(this, screenView));
	}

	@Override
	public void onGetCustomerService(int code, GotyeUser user, int type, String cookie) {}
}
