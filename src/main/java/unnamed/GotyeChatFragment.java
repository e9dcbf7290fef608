/*
 * Shows the notification list for one chat session, where each message carries JSON extra data
 * describing a reply to a moment. The session name comes from the activity intent in
 * onActivityCreated, and the session is activated then; it is deactivated, with listeners removed,
 * in onDestroy. refreshSessions fetches the session's messages and fills the sessionList container
 * newest first, one page of 20 at a time. It hands each row to bindSessionItem, which decodes the
 * moment and member and fills in the avatar, name, reply text, time and preview. The options menu
 * offers to clear the session after a confirmation dialog.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.MemberInfo;
import com.quavario.hongniang.model.MomentInfo;
import com.quavario.hongniang.util.Constants;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class GotyeChatFragment extends MessageListFragment
{
	
	
	/**
	 * Chat API cached by refreshSessions and used by ClearSessionDialogListener; it stays null
	 * until refreshSessions runs with a chat manager present.
	 */
	GotyeAPI api2;
	
	/**
	 * Empties the row container and shows the empty view; it deletes no messages itself.
	 */
	private void confirmClearHistory() {
		ViewGroup vg = (ViewGroup) getActivity().findViewById(R.id.sessionList);
		vg.removeAllViews();
		getActivity().findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Both this and deactivateSession build a user from sessionFilter, and both do nothing when
	 * there is no chat manager.
	 */
	private void activateSession() {
		if (this.getChatManager() != null) {
			GotyeUser toChatWithUser = new GotyeUser();
			toChatWithUser.setName(sessionFilter);
			GotyeAPI api = this.getChatManager().getApi();
			
			api.activeSession(toChatWithUser);
		}
	}
	
	private void deactivateSession() {
		if (this.getChatManager() != null) {
			GotyeUser toChatWithUser = new GotyeUser();
			toChatWithUser.setName(sessionFilter);
			GotyeAPI api = this.getChatManager().getApi();
			api.deactiveSession(toChatWithUser);
		}
	}
	
	/**
	 * A null sessionFilter, or a null or empty message list, leaves only the empty view. The page
	 * count pageSize, raised by LoadMoreClickListener2, sets the row count to min(pageSize × 20,
	 * n).
	 */
	@Override
	protected void refreshSessions() {

		if (this.getChatManager() != null) {
			String toChatWithUser = sessionFilter;
			
			this.api2 = getChatManager().getApi();
			
			if (toChatWithUser != null) {
				GotyeUser user2 = new GotyeUser();
				user2.setName(toChatWithUser);
				
				
				api2.setMessageReadIncrement(10000);
				
				List<GotyeMessage> itList = api2.getMessageList(
						user2, true);

				if (itList == null) {
					confirmClearHistory();
					TextView emptyView = (TextView) getActivity().findViewById(R.id.emptyView);
					emptyView.setVisibility(View.VISIBLE);
					
					return;
				}

				int n = itList.size();

				if (n > 0) {
					TextView emptyView = (TextView) getActivity().findViewById(R.id.emptyView);
					emptyView.setVisibility(View.GONE);
					
				} else {
					confirmClearHistory();
					return;
				}

				int ci = 0;

				ViewGroup vg = (ViewGroup) getActivity().findViewById(R.id.sessionList);
				// Example: pageSize 2 with 50 messages gives 40 rows. The loop skips the 20
				// newest, binds list indices 29 down to 10 into rows 20 to 39, then reaches ci 40
				// and shows the load-more link. With 35 messages it makes 35 rows, binds rows 20
				// to 34, and ends with the link hidden.
				resizeChildren(vg, R.layout.testtest, pageSize * 20 < n ? pageSize * 20 : n);


				// Hidden first, so it only reappears when the loop finds more messages than the
				// current pages hold.
				getActivity().findViewById(R.id.loadMoreTextView).setVisibility(View.GONE);

				// Newest messages first; only the current page of 20 is bound, earlier pages are skipped
				for (int i = n - 1; i >= 0; i--) {
					if (ci >= pageSize * 20) {
						getActivity().findViewById(R.id.loadMoreTextView).setVisibility(View.VISIBLE);
						getActivity().findViewById(R.id.loadMoreTextView).setOnClickListener(
								new LoadMoreClickListener2(this));
						break;
					}

					// Rows below (pageSize − 1) × 20 are counted but not rebound on this pass.
					if (ci < (pageSize - 1) * 20) {
						ci++;
						continue;
					}

					GotyeMessage lm = itList.get(i);
					// Each message is marked read as it is bound.
					api2.markOneMessageAsRead(lm, true);

					this.addSessionItem(ci, ci, null, vg,
							lm);
					ci++;
				}

			} else {
				confirmClearHistory();
			}

		}

	}
	
	
	@Override
	protected void addSessionItem(int index, int containerIndex,
			List<GotyeChatTarget> targets, ViewGroup containerView, GotyeMessage toHandler) {
		// Only the container row and the message are used; index and targets are ignored.
		View sv = containerView.getChildAt(containerIndex);
		this.bindSessionItem(sv, null, null, toHandler);
	}
	
	@Override
	protected void bindSessionItem(View convertView,
			AccountInfo accountInfo, GotyeChatTarget target,
			GotyeMessage filler) {

		// A row is left untouched when its message is null, carries no extra data, or has
		// momentInfo or memberInfo that cannot be parsed.
		if (filler == null) {
			return;
		}
		byte[] extraData = filler.getExtraData();
		if (extraData == null) {
			return;
		}

		// The bytes are decoded with the platform default charset before JSON parsing.
		String extraDataString = new String(extraData);
		JsonObject reqJson = TextHelper.parseJsonObject(extraDataString);

		MomentInfo momentInfo = null;
		MemberInfo memberInfo = null;

		try {
			String momentInfoString = reqJson.get("momentInfo").toString();
			momentInfo = (MomentInfo) Constants.jsonConverter.fromJson(momentInfoString,
					new MomentInfoTypeToken(this).getType());
			String memberInfoString = reqJson.get("memberInfo").toString();
			memberInfo = (MemberInfo) Constants.jsonConverter.fromJson(memberInfoString,
					new MemberInfoTypeToken(this).getType());

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		reqJson.get("replyMemberId").getAsLong();

		String replyNickName = null;
		if (reqJson.get("replyNickName") != null)
			replyNickName = reqJson.get("replyNickName").getAsString();

		// Only a gender of "M" picks the male default avatar; any other value, including a missing
		// one, picks the female one.
		int gender = R.drawable.default_avatar_male;
		String genderString = "F";
		if (memberInfo != null) {
			genderString = memberInfo.gender;
		}

		if ("M".equals(genderString)) {
			gender = R.drawable.default_avatar_male;
		} else {
			gender = R.drawable.default_avatar_female;
		}

		ImageView iconView = (ImageView) convertView
				.findViewById(R.id.momentListItemIcon);
		// An OutOfMemoryError while loading the avatar is swallowed, so the row simply lacks the
		// image.
		try {
			if (!TextHelper.isEmpty(memberInfo.avatarThumbnailLink)) {
				iconView.setBackgroundResource(0);
				Picasso
						.with(getActivity())
						.load(memberInfo.avatarThumbnailLink)
						.resizeDimen(R.dimen.ioicon_normal, R.dimen.ioicon_normal)
						.placeholder(
								"M".equals(memberInfo.gender) ? R.drawable.default_avatar_male
										: R.drawable.default_avatar_female)
						.into(iconView);
			} else {
				Picasso.with(getActivity()).load(gender)
						.resizeDimen(R.dimen.ioicon_normal, R.dimen.ioicon_normal)
						.into(iconView);
			}
		} catch (OutOfMemoryError e) {
			;
		}

		TextView fromtTextView = (TextView) convertView
				.findViewById(R.id.momentListItemUserName);
		if (TextHelper.isEmpty(memberInfo.nickName)) {
			fromtTextView.setText(" ");
		} else
			fromtTextView.setText(memberInfo.nickName);

		String content = filler.getText().trim();
		int startEmotionNdx = content.lastIndexOf("[");
		int endEmotionNdx = content.lastIndexOf("]");

		// Trailing unclosed emotion tag; the extracted text is not used
		String emotionContent = null;
		if (startEmotionNdx > endEmotionNdx) {
			emotionContent = content.substring(startEmotionNdx, content.length());
		}


		// A message whose text equals the taoyigou_tab_text string shows the emotion view instead
		// of the text view.
		if (content.equals(getString(R.string.taoyigou_tab_text))) {
			convertView.findViewById(R.id.contentsForEmotion).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.contentsForContent).setVisibility(
					View.GONE);
		} else {
			convertView.findViewById(R.id.contentsForEmotion).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.contentsForContent).setVisibility(
					View.VISIBLE);

			// When replyNickName is set, the text is prefixed with a reply label and that name,
			// joined by a colon.
			if (TextHelper.isEmpty(replyNickName)) {
				EmojiUtils.setEmojiText(
						getActivity(),
						(TextView) convertView
								.findViewById(R.id.contentsForContent),
						content.trim());
			} else {
				EmojiUtils.setEmojiText(getActivity(),
						(TextView) convertView
								.findViewById(R.id.contentsForContent),
						"回复 " + replyNickName + ":" + content);
			}
		}

		// getDate is in seconds, and multiplying by the long 1000L gives milliseconds without int
		// overflow, so 60 becomes 60000.
		Date d = new Date(filler.getDate() * 1000L);
		String dateText = DateUtils2.formatRelativeDay(d, false);
		((TextView) convertView.findViewById(R.id.dateText)).setText("回复时间："
				+ dateText);


		// The first photo thumbnail replaces the description. With no photos, a non-blank
		// description is shown instead; with neither, both views keep their previous visibility.
		if (momentInfo != null
				&& momentInfo.photoThumbnailLinks != null
				&& momentInfo.photoThumbnailLinks.size() > 0) {
			convertView.findViewById(R.id.contentsIamge).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.contentsForDescription).setVisibility(View.GONE);

			try {
				Picasso
						.with(getActivity())
						.load(momentInfo.photoThumbnailLinks.get(0))
						.placeholder(R.drawable.default_image_blur)
						.resizeDimen(R.dimen.avatar_size_small,
								R.dimen.avatar_size_small)
						.into((ImageView) convertView.findViewById(R.id.contentsIamge));
			} catch (OutOfMemoryError e) {
				;
			}

		} else if (momentInfo != null
				&& !TextHelper.isEmpty(momentInfo.description.trim())) {
			convertView.findViewById(R.id.contentsIamge).setVisibility(View.GONE);
			convertView.findViewById(R.id.contentsForDescription).setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(R.id.contentsForDescription))
					.setText(momentInfo.description.trim());

		}

		int momentId = momentInfo.momentId;

		// Tapping the row opens the detail screen for this moment id.
		convertView.setOnClickListener(new MomentDetailClickListener2(this,
				momentId));

	}

	@Override
	protected void setupActionBar() {
		// The title is set from a resource first, so its text can be wrapped in a colour span
		// covering all of it and then set again.
		ActionBarActivity activity = (ActionBarActivity) getActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar
					.setBackgroundDrawable(new ColorDrawable(getResources()
							.getColor(R.color.list_item_background)));
			actionBar.setTitle(R.string.message_tab_text);
			SpannableString spannableString = new SpannableString(actionBar
					.getTitle());
			spannableString.setSpan(new ForegroundColorSpan(getResources()
					.getColor(R.color.actionbar_title_color)), 0,
					spannableString.length(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			actionBar.setTitle(spannableString);
			// Menu items are contributed only when the support action bar exists.
			setHasOptionsMenu(true);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The session name and title are set before activateSession and before the superclass
		// call, so both see them.
		sessionFilter = getActivity().getIntent().getStringExtra("GOTYE TARGET NAME");
		activateSession();
		messageTitle = getResources().getString(R.string.message_tab_text);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (getActivity() != null) {
			getActivity().getMenuInflater().inflate(R.menu.message_tab_menu,
					menu);
		}
	}
	
	@Override
	public void onDestroy() {
		// The session is deactivated, and this fragment's listener and the chat delegate are
		// detached, before the superclass tears down.
		deactivateSession();
		if (this.getChatManager() != null) {
			this.getChatManager().getApi().removeListener(listener);
			GotyeDelegate delegate = this.getChatManager().getDelegate();
			this.getChatManager().getApi().removeListener(delegate);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.clear) {
			// Only the clear item opens the dialog; confirming runs ClearSessionDialogListener,
			// and the other button runs CancelDialogListener3.
			new AlertDialog.Builder(getActivity())
					.setTitle(
							getActivity().getString(R.string.momentsMessageText) + "?")
					.setMessage(
							"确定要清空动态通知列表么？清空后将无法查看或回复删除的内容。")
					.setPositiveButton(getString(R.string.clearText), new ClearSessionDialogListener(this))
					.setNegativeButton("再看看", new CancelDialogListener3(this))
					.create().show();
		}

		// Every item, including clear, still goes to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}
	
	
}
