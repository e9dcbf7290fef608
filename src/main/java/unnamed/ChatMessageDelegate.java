/*
 * Receives callbacks from the Gotye chat API for MessageListFragment and turns them into UI
 * updates. A usable login marks the chat manager as logged in and refreshes the sessions; any
 * other login code marks it logged out and shows an error dialog. Received, sent and listed
 * messages trigger refreshSessions, and a received message also posts a notification and may
 * vibrate. Callbacks it does not use have empty bodies.
 */
package unnamed;

import android.widget.Toast;

import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;

import java.util.List;

class ChatMessageDelegate extends GotyeDelegate {
	final MessageListFragment fragment;

	ChatMessageDelegate(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLogout(int code) {
		// 600: the account has logged in on another device
		if (code == 600) {

			// Any other logout code is ignored; after this forced logout the device token is
			// uploaded again.
			Toast.makeText(fragment.getActivity(),
					"您的账户已经在其它设备登陆，当前设备将会强制退出！", Toast.LENGTH_SHORT)
					.show();
			GotyeManager.uploadDeviceToken();
			return;
		}

	}

	@Override
	public void onLogin(int code, GotyeUser user) {

		// these codes are treated as a usable login
		if (code == 0
				|| code == 5
				|| code == 6) {
			// Without a chat manager, a successful login changes nothing.
			if (fragment.getChatManager() != null) {
				fragment.getChatManager().loggedIn = true;
				fragment.getChatManager()
						.markSessionTop(true);
				fragment.refreshSessions();
			}
			return;

		}

		((BaseDialogActivity) fragment.getActivity())
				.dismissProgressDialog();
		// Reached for every other login code after the progress dialog has been dismissed, which
		// again assumes a BaseDialogActivity host; loggedIn is cleared before the error dialog
		// appears.
		if (fragment.getChatManager() != null) {
			fragment.getChatManager().loggedIn = false;
		}
		fragment.showDialog("聊天系统错误", "连接不到聊天系统，请稍后重试！");
	}

	@Override
	public void onDecodeMessage(int code, GotyeMessage message) {
	}

	@Override
	public void onGetMessageList(int code, List<GotyeMessage> list) {
		// A null or empty list causes no refresh.
		if (list != null && list.size() > 0) {
			fragment.refreshSessions();
		}
	}

	@Override
	public void onDownloadMediaInMessage(int code, GotyeMessage msg) {
	}

	@Override
	public void onGetCustomerService(int code, GotyeUser user,
			int remainToken, String remainMessage) {
	}

	@Override
	public void onOutputAudioData(byte[] data) {
	}

	@Override
	public void onReceiveMessage(GotyeMessage message) {
		// A null message or a missing chat manager drops the event without a notification.
		if (message == null || fragment.getChatManager() == null)
			return;
		NotificationHelper.notifyNewMessage(fragment.getActivity(), message);
		fragment.getChatManager().vibrateIfNeeded(
				fragment.getActivity());
		fragment.refreshSessions();

	}

	@Override
	public void onReport(int code, GotyeMessage message) {
	}

	@Override
	public void onSendMessage(int code, GotyeMessage message) {
		if (message != null) {
			fragment.refreshSessions();
		}
	}

	@Override
	public void onStartTalk(int code, boolean isRealTime, int targetType, GotyeChatTarget target) {
	}

	@Override
	public void onStopTalk(int code, GotyeMessage message, boolean isVoiceReal) {
	}
}
