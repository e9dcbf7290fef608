/*
 * Finishes forwarding a chat message once the target's account information comes back. It parses
 * AccountInfo from the payload and checks the forwarding conditions. If they pass, it copies text,
 * type and extra data from pendingShareMessage into a new message from the current user to the
 * target's chat account.
 */
package unnamed;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.koushikdutta.async.future.FutureCallback;

class ShareMessageCallback implements FutureCallback
{
	final ChatFragment owner;
	final String[] args;

	ShareMessageCallback(ChatFragment owner, String[] args)
	{
		this.owner = owner;
		this.args = args;
	}

	public void onResponse(Exception exception, Response response)
	{
		owner.dismissLoading();
		// With the fragment detached no dialog can be shown, so the only action is to drop the
		// pending message.
		if (owner.getActivity() == null)
		{
			owner.pendingShareMessage = null;
			return;
		}
		if (exception != null)
		{
			ResponseDialogs.showSessionErrorDialog(owner.getActivity());
			owner.pendingShareMessage = null;
			return;
		}

		if ((response != null) && (response.errorCode == 0))
		{
			AccountInfo accountInfo = Constants.jsonConverter.fromJson(response.payload.toString(), AccountInfo.class);
			if (accountInfo == null)
				return;
			// Forwarding requires a non-empty args[0] and MemberPermissions.isPhotoComplete to
			// accept whether idVerifyStatus equals 3. Otherwise, the failure dialog explains the
			// requirements.
			if ((!TextHelper.isEmpty(args[0])) && (MemberPermissions.isPhotoComplete(accountInfo.idVerifyStatus == 3)))
			{
				GotyeMessage sendingMsg = GotyeMessage.createMessage(new GotyeUser(UserSession.getUser().info.gotyeAccount), new GotyeUser(accountInfo.gotyeAccount));
				sendingMsg.setText(owner.pendingShareMessage.getText());
				sendingMsg.setType(owner.pendingShareMessage.getType());
				sendingMsg.putExtraData(owner.pendingShareMessage.getExtraData());

				GotyeManager.getInstance().sendMessage(sendingMsg);
				owner.showDialog(owner.getString(R.string.success), "发送成功！");
			}
			else
			{
				owner.showDialog(owner.getString(R.string.failed), "发送失败！请先成为认证会员，并且上传头像等待审核通过，在个人页上传两张以上照片，以及信用值必须大于3，才有权转发。");
			}
		}
		else
		{
			// A null response or a non-zero errorCode is passed to ResponseDialogs.
			ResponseDialogs.showResponseDialogWithCallback(owner.getActivity(), response, null, false, false, null);
		}
		owner.pendingShareMessage = null;
	}

	@Override
	public void onCompleted(Exception e, Object object)
	{
		onResponse(e, (Response) object);
	}
}
