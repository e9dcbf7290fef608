/*
 * Runs a one-to-one chat screen with a single target account on the GotyeAPI messaging client.
 * onActivityCreated first checks the send permission, then initChatSession does several things in
 * order: it logs in if offline, swaps the manager's listener for this fragment's delegate,
 * activates the session, wires the input controls and loads the target's account info.
 * fetchMessages reads the whole message list and filters it, and bindMessages fills a container of
 * inflated rows from the newest end. Scrolling near the top grows the shared loadedCount so older
 * pages are added above. Forwarding round-trips through startActivityForResult using
 * pendingShareMessage, and onDestroy restores the manager's listener.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.squareup.picasso.Transformation;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.Application;
import com.quavario.hongniang.HomeActivity;
import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.ShowBigImage;
import com.quavario.hongniang.SortableMemberListActivity;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.Emoji;
import com.quavario.hongniang.model.ExtraDataObject;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.ui.ObservableScrollView;
import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment holding the chat UI state; it is also the scroll listener for its ObservableScrollView,
 * so onScrollChanged drives paging.
 */
public class ChatFragment extends ImagePickerFragment implements
		ScrollListener {
	
	/**
	 * Builds a new list in the original order, deciding each message's ownership by comparing the
	 * sender name with the current user's account name; the input list is left untouched.
	 */
	private List<GotyeMessage> filterMessages(List<GotyeMessage> browsingMessages) {		
		List<GotyeMessage> result = new ArrayList<GotyeMessage>();
		for (GotyeMessage message: browsingMessages) {
			boolean selfMessage = message.getSender().getName().equals(UserSession.getUser().info.gotyeAccount);
			// own messages that are still only created locally are skipped
			if ((selfMessage && message.getStatus() != GotyeMessageStatus.GotyeMessageStatusCreated) || !selfMessage) {
				result.add(message);
			}
		}
		return result;
	}

	/**
	 * Fields below are package-visible, so the listener and callback classes constructed with this
	 * fragment can reach them.
	 */
	EmojiPanel messageAdapter;
	GotyeAPI gotyeApi;
	MessageAccountStore loadingDialog;

	/**
	 * Request code used by startShareMessage and matched again in onActivityResult.
	 */
	static final int SHARE_MESSAGE = 65501;
	float scrollOffset;
	int screenHeight;
	int statusBarHeight;
	EditText inputField;
	ObservableScrollView scrollView;
	boolean scrollEnabled;
	FrameLayout emojiPanel;
	boolean showEmojiPanel;
	boolean sending;
	/**
	 * Content types for bindTextView: 1 sets the string as plain text, 2 renders it through
	 * EmojiUtils.
	 */
	final int typeText = 1, typeAudio = 2;

	/**
	 * Name of the chat partner's messaging account; read from the "GOTYE TARGET NAME" intent extra
	 * and used for every session, send and list call.
	 */
	String targetAccount = null;

	/**
	 * When true, onDestroy starts HomeActivity if this activity is the task root, so closing the
	 * chat does not leave the app without a screen.
	 */
	boolean launchedFromOutside = false;

	boolean initialized = false;
	AccountInfo targetAccountInfo = null;

	/**
	 * Number of messages already bound into rows; 0 means the next bind starts fresh and clears
	 * the container. reloadMessages resets it.
	 */
	int loadedCount = 0;
	/**
	 * Size of the filtered message list from the last fetch; onScrollChanged compares it with
	 * loadedCount to decide whether older messages remain.
	 */
	int totalMessageCount = 0;

	/**
	 * Guards against repeated load requests while the list is near the top; onScrollChanged sets
	 * it before loading.
	 */
	boolean loadingMore = false;
	AnimationDrawable sendingAnimation = null;

	TextView titleView = null;

	private Context context = null;
	private List<Emoji> emojiList = new ArrayList<Emoji>();
	private List<String> emojiNames = new ArrayList<String>();
	private Map<String, Emoji> emojiMap = new HashMap<String, Emoji>();
	private int emojiColumns = 7;
	private int pageSize = 20;
	private List<View> pendingViews = new ArrayList<View>();
	private Transformation imageLoadOptions = new CircleTransformation();
	
	/**
	 * Listener registered with the API only while this chat is open; initChatSession adds it and
	 * onDestroy removes it.
	 */
	private GotyeDelegate messageDelegate = new ChatDelegate(this);
	/**
	 * Message chosen for forwarding, kept until the member picker returns to onActivityResult.
	 */
	GotyeMessage pendingShareMessage = null;
	
	/**
	 * A positive id opens the member profile and 0 opens the help page; a negative id, such as the
	 * default -1 in bindMessageRow, does nothing.
	 */
	void openMemberInfo(int memberId) {
		Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
		intent.putExtra("member.id", memberId);
		intent.putExtra("member.from", "from.chat");
		if (memberId > 0) {
			startActivity(intent);
		} else if (memberId == 0) {
			openHelpPage();
		}

	}

	private void showSendingIcon(View view) {
		view.findViewById(R.id.chat_row_sending_icon).setVisibility(View.VISIBLE);
	}

	private void hideView(View parent, int viewId) {
		parent.findViewById(viewId).setVisibility(View.GONE);
	}

	/**
	 * Clears compound drawables first because rows are reused and an audio row leaves its voice
	 * icon on the same TextView. A string that TextHelper.normalizeUrl accepts gets the link color
	 * and a click listener carrying the original, not lower-cased, text.
	 */
	private void bindTextView(View parent, int viewId, String str,
			int contentType) {
		TextView textView = (TextView) parent.findViewById(viewId);
		textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);		
		switch (contentType) {
		case typeText:
			textView.setText(str);
			break;
		case typeAudio:
			EmojiUtils.setEmojiText(getActivity(), textView, str);
			break;
		}		
		if (str != null && TextHelper.normalizeUrl(str.toLowerCase()) != null) {
			textView.setTextColor(getResources().getColor(R.color.link));
			textView.setOnClickListener(new OpenLinkClickListener(this, str));
		}
	}

	/**
	 * Rows are recycled, so every optional part is hidden first and then only the parts for this
	 * message's direction and type are shown. The sender name decides whether the receive-side or
	 * send-side view ids are used. messageId, when not -1, names a message whose sending icon
	 * stays hidden even while its status is still sending.
	 */
	private void bindMessageRow(View messageRow, AccountInfo accountInfo,
			GotyeMessage message, GotyeMessage previousMessage, long messageId) {
		boolean selfMessage = message.getSender().getName().equals(UserSession.getUser().info.gotyeAccount);		
		hideView(messageRow, R.id.image_message_receive_layout);
		hideView(messageRow, R.id.image_message_send_layout);
		hideView(messageRow, R.id.image_message_send_content);
		hideView(messageRow, R.id.text_message_send_content);
		hideView(messageRow, R.id.image_message_receive_content);
		hideView(messageRow, R.id.text_message_receive_content);
		showView(messageRow, R.id.time_stamp);
		hideSendingIcon(messageRow);
		hideReadIcon(messageRow);

		// Message dates are in seconds, hence the multiply by 1000. The time text is bound only
		// for the first row or when the gap to the previous message exceeds 60 seconds, so
		// 10:00:00 followed by 10:00:45 binds only the first.
		String messageTimeStamp = DateUtils2.formatRelativeDay(new Date(
				message.getDate() * 1000L), false);
		if (previousMessage == null
				|| message.getDate() - previousMessage.getDate() > 60) {
			bindTextView(messageRow, R.id.time_stamp, messageTimeStamp, typeText);
		}

		int accountImageViewId;
		int imageContainerId = 0, imageLayoutId = 0, textContentId = 0, textContainerId = 0;
		if (!selfMessage) {
			accountImageViewId = R.id.row_image_account_image_receive;
			hideView(messageRow, R.id.row_image_account_image_send);
			showView(messageRow, R.id.row_image_account_image_receive);
			imageContainerId = R.id.image_message_receive_layout;
			imageLayoutId = R.id.image_message_receive_content;
			textContainerId = R.id.text_message_receive_layout;
			textContentId = R.id.text_message_receive_content;
		} else {
			accountImageViewId = R.id.row_image_account_image_send;
			hideView(messageRow, R.id.row_image_account_image_receive);
			showView(messageRow, R.id.row_image_account_image_send);
			imageContainerId = R.id.image_message_send_layout;
			imageLayoutId = R.id.image_message_send_content;
			textContainerId = R.id.text_message_send_layout;
			textContentId = R.id.text_message_send_content;
			
			// Created status gets no branch here because filterMessages already drops own messages
			// in that state.
			if (message.getStatus() == GotyeMessageStatus.GotyeMessageStatusSending) {				
				if (messageId != -1 && ((messageId == message.getId()))) {
					hideSendingIcon(messageRow);
				} else {
					showSendingIcon(messageRow);
				}
			} else if (message.getStatus() == GotyeMessageStatus.GotyeMessageStatusSent) {
				hideSendingIcon(messageRow);
			} else if (message.getStatus() == GotyeMessageStatus.GotyeMessageStatusSendingFailed) {
				hideSendingIcon(messageRow);
				showSendFailedIcon(messageRow);
			}
		}

		ImageView headImageView = (ImageView) messageRow
				.findViewById(accountImageViewId);
		int memberId = -1;
		// For received messages the avatar comes from a local cached thumbnail file when one
		// exists, else from the thumbnail URL. The account "000000" instead gets a bundled
		// drawable cropped by CircleTransformation.
		if (!selfMessage) {
			memberId = accountInfo.memberId;
			if (!"000000".equals(accountInfo.gotyeAccount)) {
				File cacheFile = null;
				if (accountInfo.avatarThumbnailCacheFileName != null) {
					cacheFile = new File(
							accountInfo.avatarThumbnailCacheFileName);
				}
				
				try {
					// An OutOfMemoryError while loading leaves the avatar view as it was instead
					// of crashing the list.
					if (cacheFile == null || (cacheFile != null && !cacheFile.exists())) {
						ImageLoader.plainLoader.loadUrl(
								accountInfo.avatarThumbnailLink, 
								headImageView, 
								accountInfo.gender, 
								R.dimen.chat_row_person_image_thumbnail, 
								getActivity());
					} else {
						ImageLoader.plainLoader.loadFile(cacheFile, headImageView, accountInfo.gender, R.dimen.chat_row_person_image_thumbnail, getActivity());
					}
				} catch (OutOfMemoryError ex) {}
			} else {
				Picasso.with(getActivity()).load(R.drawable.ava_helper).resizeDimen(R.dimen.chat_row_person_image_thumbnail, R.dimen.chat_row_person_image_thumbnail).transform(imageLoadOptions).into(headImageView);
			}
		} else {
			// Own messages always show the current user's avatar from its link, and the click goes
			// to the user's own member id.
			ImageLoader.plainLoader.loadUrl(
					UserSession.getUser().info.avatarThumbnailLink, headImageView,
					UserSession.getUser().info.gender,
					R.dimen.chat_row_person_image_thumbnail, getActivity());
			memberId = UserSession.getUser().info.memberId;
		}
		headImageView.setOnClickListener(new UserClickListener(this, memberId));
		if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
			showView(messageRow, textContentId);
			String messageText = message.getText();
			String prefix = new String("\\" + "u");
			// bindMessageContent returns true when the message carries extra data that was drawn
			// as a link, link card or product card.
			boolean hasExtra = bindMessageContent(message, messageRow, selfMessage);
			TextView tv = (TextView) messageRow
					.findViewById(textContentId);
			messageRow.findViewById(textContainerId).setVisibility(View.VISIBLE);
			tv.setOnLongClickListener(new MessageLongClickListener3(this, messageRow, message, messageText));
			
			// pad short texts that carry an attachment
			if (hasExtra) {
				int len = messageText.length();
				if (messageText != null && len < 36) {
					StringBuilder sb = new StringBuilder();
					
					for (int i = 0; i < 36 - len; i++) {
						sb.append(" ");
					}
					
					messageText = messageText + sb.toString();
				}
			}
			
			// Content type 2 routes the text through EmojiUtils so emoji codes are rendered.
			bindTextView(messageRow, textContentId, messageText, typeAudio);
			
			// Displaying a received text or image marks it read through the session manager.
			if (!selfMessage) {
				getSessionManager().markAsRead(message);
			}
		} else if (message.getType() == GotyeMessageType.GotyeMessageTypeImage) {
			GotyeMedia media = message.getMedia();
			showView(messageRow, imageLayoutId);
			if (imageContainerId != 0) {
				showView(messageRow, imageContainerId);
			}
			ImageView imgView = (ImageView) messageRow
					.findViewById(imageLayoutId);
			imgView.setOnLongClickListener(new MessageLongClickListener(this, messageRow, message));
			if (media != null) {				
				if (!selfMessage) {
					getSessionManager().markAsRead(message);
				}
				File imageFile = null;
				// Only a local file that exists is displayed; otherwise the image view keeps no
				// new bitmap and gets no click listener.
				String mediaPath = media.getPath();
				if (mediaPath != null) {
					imageFile = new File(mediaPath);
					if (imageFile.exists()) {
						int targetImageWidth;
						// The bitmap is scaled down only when wider than the dimension limit,
						// keeping the aspect ratio. For example, 800x600 with a 400 limit gives
						// height 600/800*400 = 300, so 400x300; narrower images keep their size.
						Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
						targetImageWidth = bmp.getWidth();
						int targetImageHeight = bmp.getHeight();
						
						float maxImageThumbnailWidth = getResources().getDimension(R.dimen.chat_row_image_max_thumbnail_width);
						if (targetImageWidth > maxImageThumbnailWidth) {
							targetImageHeight = (int)((((float)targetImageHeight) / targetImageWidth) * maxImageThumbnailWidth);
							targetImageWidth = (int)maxImageThumbnailWidth;
						}
							
						bmp = Bitmap.createScaledBitmap(bmp, targetImageWidth, targetImageHeight, false);
						imgView.setImageBitmap(bmp);
						imgView.setOnClickListener(new MessagePlayClickListener(this, message));
					}
				}				
			}
		} else if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
			showView(messageRow, textContentId);
			TextView tv = (TextView) messageRow
					.findViewById(textContentId);
			messageRow.findViewById(textContainerId).setVisibility(View.VISIBLE);
			int icon;
			if (!selfMessage) {
				icon = R.drawable.voice_receive_icon;			
			} else {
				icon = R.drawable.from_voice;
			}
			Drawable drawable = getResources().getDrawable(icon);
			tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
					null);
			TextView readIcon = (TextView) messageRow
					.findViewById(R.id.chat_row_new);
			// The new-indicator is shown only for unread audio; hideReadIcon earlier does not
			// touch this view, so its state comes from the layout or an earlier bind.
			if (message.getStatus() == GotyeMessageStatus.GotyeMessageStatusUnread) {
				readIcon.setVisibility(View.VISIBLE);
			}
			// Duration is divided by 1000 with integer division, so 4500 becomes 4 and shows as
			// "4'".
			int time = message.getMedia().getDuration() / 1000;
			tv.setText(time + "'");

			tv.setOnLongClickListener(new MessageLongClickListener2(this, messageRow, message));
			tv.setOnClickListener(new AudioPlayClickListener(this, tv, message, icon, selfMessage,
					readIcon));
		}
	}

	/**
	 * The link view ids depend on direction; the button text is the attach title followed by "
	 * >", and the click listener receives the whole extra-data object.
	 */
	private void bindAttachLink(View messageRow, ExtraDataObject extraDataObj,
			boolean selfMessage) {
		View attachLinkButtonContainer = null;
		TextView attachLinkView = null;
		if (selfMessage) {
			attachLinkButtonContainer = messageRow
					.findViewById(R.id.text_message_send_link_layout);
			attachLinkView = (TextView) messageRow
					.findViewById(R.id.text_message_send_link);
		} else {
			attachLinkButtonContainer = messageRow
					.findViewById(R.id.text_message_receive_link_layout);
			attachLinkView = (TextView) messageRow
					.findViewById(R.id.text_message_receive_link);
		}
		String buttonText = extraDataObj.attachTitle + "  >";
		attachLinkView.setText(buttonText);
		attachLinkView.setVisibility(View.VISIBLE);
		attachLinkButtonContainer.setVisibility(View.VISIBLE);
		attachLinkView.setOnClickListener(new ExtraDataClickListener(this, extraDataObj));
	}

	/**
	 * Deletes the message through the API first, then removes its row from the container so the
	 * screen matches the stored list.
	 */
	private void deleteMessageRow(View messageView, GotyeMessage message) {
		gotyeApi.deleteMessage(message);
		ViewGroup root = (ViewGroup) getActivity().findViewById(R.id.container);
		root.removeView(messageView);
	}

	/**
	 * Makes the container hold exactly count rows. With loadedCount 0 all rows are removed and
	 * count fresh rows are inflated. Otherwise extra trailing rows are removed, or missing rows
	 * are inserted at index 0 upward. For example, 30 existing rows and count 40 insert 10 new
	 * rows at positions 0 to 9 and push the old ones down.
	 */
	private void adjustChildViews(ViewGroup container, int messageLayout,
			int count, int loadedCount) {
		boolean continueLoading = loadedCount != 0;
		int actualChildCount = container.getChildCount();
		if (!continueLoading) {
			container.removeAllViews();
			actualChildCount = 0;
		}

		if (actualChildCount > count) {
			container.removeViews(count, actualChildCount - count);
		} else {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			for (int i = 0; i < count - actualChildCount; i++) {
				container.addView(inflater.inflate(messageLayout, null), i);
			}
		}
	}

	/**
	 * Shows the newest 30 messages on a fresh load and 10 more per later call, capped at the list
	 * size. Example with 50 messages: the first call binds messages 20 to 49 into rows 0 to 29.
	 * The next call, with loadedCount 30, reaches 40 and binds messages 10 to 19 into the 10 rows
	 * that adjustChildViews just inserted at the top.
	 */
	void bindMessages(ViewGroup messageContainer,
			List<GotyeMessage> messages, AccountInfo account, boolean clearRows,
			long messageId) {

		int messageCount = messages.size();
		int messagePosition = 30;
		if (loadedCount != 0) {
			messagePosition = loadedCount + 10;
		}

		int currentIndex = messagePosition;
		if (currentIndex > messageCount) {
			currentIndex = messageCount;
		}
		// Only the newly added top rows are bound; rows bound earlier keep their content because
		// adjustChildViews inserts the new ones before them.
		int newlyLoadedCount = currentIndex - loadedCount;

		adjustChildViews(messageContainer, R.layout.list_item_message,
				currentIndex, loadedCount);
		int scrollToRow = newlyLoadedCount + 3;
		// Updated before the loop, so a later scroll sees the new count even while binding is
		// still running.
		loadedCount = currentIndex;

		GotyeMessage previousMessage = null;
		int messagePtr = 0;
		int messageIndex = messageCount - currentIndex;
		while (messagePtr < newlyLoadedCount) {
			GotyeMessage message = messages.get(messageIndex);
			View messageRow = messageContainer.getChildAt(messagePtr);

			bindMessageRow(messageRow, account, message, previousMessage,
					messageId);

			previousMessage = message;
			messagePtr++;
			messageIndex++;
		}

		final ViewGroup container = messageContainer;
		final boolean keepPosition = clearRows;
		if (scrollView != null) {
			// Posted so the scroll runs after layout has measured the new rows; the target row is
			// the new-row count plus 3.
			scrollView.post(new ScrollToPositionRunnable(this, keepPosition, container,
					scrollToRow));
		}
	}

	/**
	 * Sends a push request for a sent message. It goes ahead when the target has a non-zero member
	 * id, or when the target account is "000000" and the receiver is missing or also "000000".
	 * Text messages send their text. Audio and image messages send a fixed caption plus the media
	 * URL, with mediaType 2 for audio and 1 for image.
	 */
	void onMessageSent(GotyeMessage message) {
		if (targetAccountInfo != null) {
			String receiver = null;
			if (message.getReceiver() != null) {
				receiver = message.getReceiver().getName();
			}
			
			if (!(targetAccountInfo.memberId != 0 || (targetAccount != null && targetAccount.trim().length() != 0 && targetAccount.equals("000000") && (receiver == null || receiver.equals("000000"))))) {
				return;
			}
			
			JsonObject params = new JsonObject();
			params.addProperty("targetId", targetAccountInfo.memberId);
			String messageText = null;
			String mediaLink = null;
			int mediaType = 0;
			if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {				
				messageText = message.getText();
			} else if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio) {
				messageText = "一个语音消息";
				mediaLink = message.getMedia().getUrl();
				mediaType = 2;
			} else if (message.getType() == GotyeMessageType.GotyeMessageTypeImage) {
				messageText = "一个图片消息";
				mediaLink = message.getMedia().getUrl();
				mediaType = 1;
			}
			
			if (mediaType > 0) {
				params.addProperty("mediaType", mediaType);
				params.addProperty("mediaUrl", mediaLink);
			}
			
			params.addProperty("targetGotyeAccount", targetAccount);
			params.addProperty("message", messageText);

			// Posted asynchronously through Ion, with the reply handed to NoOpCallback.
			Ion.with(this).load(this.getString(R.string.homepage_push_message_url)).setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class).setCallback(new NoOpCallback(this));
		}
	}

	/**
	 * Opens the full image viewer when the extended media path points to an existing file.
	 * Otherwise, if download is true, it only asks the API to download the media; with download
	 * false nothing happens.
	 */
	void handlerSingleMediaMessage(GotyeMessage message, boolean download) {
		Intent intent = new Intent(getActivity(), ShowBigImage.class);
		String filePath = message.getMedia().getPathEx();
		if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
			Uri uri = Uri.fromFile(new File(filePath));
			intent.putExtra("uri", uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		} else {
			if (download) {
				gotyeApi.downloadMediaInMessage(message);
			}
		}
	}

	private void showRepeatedToast(String msg) {
		ToastHelper.showToast(msg, getActivity());
	}

	/**
	 * Picks the renderer from the extra data's dataType. Type 9 gets a product card, type 4 with
	 * attachAction above 0 gets a link card, and any other positive type gets a plain attach link,
	 * so type 4 with attachAction 0 is an attach link. A null result or dataType 0 or below
	 * returns false.
	 */
	private boolean bindMessageContent(GotyeMessage msg, View messageView,
			boolean selfMessage) {
		ExtraDataObject data = JsonUtils.parseExtraData(msg);
		if (data != null && data.dataType > 0) {
			if (data.dataType != 9
					&& (data.dataType != 4 || (data.dataType == 4 && data.attachAction <= 0))) {
				bindAttachLink(messageView, data, selfMessage);
			} else {
				if (data.dataType == 4 && data.attachAction > 0) {
					bindLinkCard(messageView, data, selfMessage);
				} else {
					bindProductCard(messageView, data, selfMessage);
				}
			}
		} else {
			return false;
		}

		return true;
	}

	private void hideSendingIcon(View messageView) {
		messageView.findViewById(R.id.chat_row_sending_icon)
				.setVisibility(View.GONE);
	}

	private void showView(View messageView, int viewId) {
		messageView.findViewById(viewId).setVisibility(View.VISIBLE);
	}

	/**
	 * Reads the customized JSON in order imageLink, price, meiValue. A failure at any key is
	 * swallowed and keeps the values read so far, so a missing price still leaves thumbnailUrl set
	 * but mintUse at 0. View lookups differ by direction and each may be absent from the layout,
	 * hence the null checks.
	 */
	private void bindProductCard(View messageRow, ExtraDataObject data,
			boolean selfMessage) {		
		int productId = data.attachId;
		String productTitle = data.attachTitle;
		String extraData = data.customized;
		TextView mintTitle;
		TextView productTitleView;
		View productContainer, mintContainer;
		ImageView productThumbnail;
		String thumbnailUrl = null;
		int mintUse = 0;
		
		
		if (extraData != null) {
			try {
				JsonObject customizedParams = TextHelper.parseJsonObject(extraData);
				thumbnailUrl = customizedParams.get("imageLink").getAsString();
				double productPrice = customizedParams.get("price").getAsDouble();
				mintUse = customizedParams.get("meiValue").getAsInt();
			} catch (Exception e) {
			}
		}
		if (!selfMessage) {
			productContainer = messageRow.findViewById(R.id.text_message_receive_product_layout);
			productTitleView = (TextView) messageRow.findViewById(R.id.receive_product_title);
			productThumbnail = (ImageView) messageRow.findViewById(R.id.receive_product_image);
			mintContainer = messageRow.findViewById(R.id.receive_payment_tip);
			mintTitle = (TextView) messageRow.findViewById(R.id.receive_payment_mint);
		} else {
			productContainer = messageRow.findViewById(R.id.text_message_send_product_layout);
			productTitleView = (TextView) messageRow.findViewById(R.id.send_product_title);
			mintTitle = (TextView) messageRow.findViewById(R.id.mint_value);
			productThumbnail = (ImageView) messageRow.findViewById(R.id.send_product_image);
			mintContainer = messageRow.findViewById(R.id.send_payment_tip);
		}

		if (productContainer != null) {
			productContainer.setVisibility(View.VISIBLE);
		}
		
		if (mintContainer != null) {
			mintContainer.setVisibility(View.VISIBLE);
		}
				
		if (productTitleView != null) {
			productTitleView.setText(productTitle);
		}

		// The mint line appears only for a positive value, for example the default_mint string
		// followed by "+5".
		if (mintTitle != null && mintUse > 0) {
			mintTitle.setText(getString(R.string.default_mint) + "+"
					+ mintUse);
			mintTitle.setVisibility(View.VISIBLE);
		}

		if (thumbnailUrl != null && productThumbnail != null) {
			try {
				// Image loading errors from memory pressure are swallowed; the placeholder stays.
				Picasso.with(getActivity()).load(thumbnailUrl).placeholder(R.drawable.bg_loading_home_avatar_large).fit().into(productThumbnail);
			} catch (OutOfMemoryError ex) {
			}
		}
	}

	/**
	 * Stores the message before launching the member picker because the result arrives later in
	 * onActivityResult under the SHARE_MESSAGE request code.
	 */
	private void startShareMessage(GotyeMessage message) {
		this.pendingShareMessage = message;
		Intent intent = new Intent(getActivity(), SortableMemberListActivity.class);
		intent.putExtra("from.activity.class", WebviewActivity.class.getName());
		startActivityForResult(intent, SHARE_MESSAGE);
	}

	private void showSendFailedIcon(View messaageContainer) {
		messaageContainer.findViewById(R.id.chat_row_sending_failed_icon)
				.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads htmlLink before imageLink from the customized JSON, so a missing imageLink still
	 * leaves the link URL set. A missing htmlLink leaves both null. The thumbnail is shown only
	 * when its URL is non-empty; both the title and the whole row open the link.
	 */
	private void bindLinkCard(View selfView, ExtraDataObject data,
			boolean selfMessage) {
		String extraData = data.customized;
		if (extraData != null) {
			String htmlUrl = null, thumbnailUrl = null;
			try {
				JsonObject params = TextHelper.parseJsonObject(extraData);
				htmlUrl = params.get("htmlLink").getAsString();
				thumbnailUrl = params.get("imageLink").getAsString();
			} catch (Exception e) {
			}
			ImageView imgView = null;
			TextView linkTitle = null;
			

			if (!selfMessage) {
				imgView = (ImageView) selfView
						.findViewById(R.id.text_message_receive_link_image);
				linkTitle = (TextView) selfView
						.findViewById(R.id.text_message_receive_content);
			} else {
				imgView = (ImageView) selfView
						.findViewById(R.id.text_message_send_link_image);
				linkTitle = (TextView) selfView
						.findViewById(R.id.text_message_send_content);
			}

			if (imgView != null
					&& !TextUtils.isEmpty(thumbnailUrl)) {
				Picasso.with(getActivity()).load(thumbnailUrl).placeholder(R.drawable.bg_loading_home_avatar_large).fit().into(imgView);
				imgView.setVisibility(View.VISIBLE);
			}

			linkTitle.setTextSize(16f);

			if (!selfMessage) {
				linkTitle.setTextColor(getResources().getColor(
						R.color.height_light_text));
			} else {
				linkTitle.setTextColor(getResources().getColor(
						R.color.link_in_self_message));
			}

			linkTitle
					.setOnClickListener(new LinkClickListener(this, htmlUrl));
			selfView.setOnClickListener(new ExternalLinkClickListener(this, htmlUrl));			
		}
	}

	/**
	 * Only text messages whose extra data has dataType 2, 3, 4, 7 or 9 offer the forward action in
	 * showMessageMenu.
	 */
	private boolean isSharableMessage(GotyeMessage message) {
		if (message.getType() == GotyeMessageType.GotyeMessageTypeText) {
			ExtraDataObject data = JsonUtils.parseExtraData(message);
			return data != null
					&& (data.dataType == 4 || data.dataType == 9
							|| data.dataType == 7 || data.dataType == 2 || data.dataType == 3);
		}
		return false;
	}

	private void hideReadIcon(View messageView) {
		messageView.findViewById(R.id.chat_row_sending_failed_icon)
				.setVisibility(View.GONE);
	}

	void forwardTextToOthers(GotyeMessage message) {
		startShareMessage(message);
	}

	/**
	 * Puts the plain text on the system clipboard under the label "message" and confirms with a
	 * toast.
	 */
	void copyTextToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
		ToastHelper.showToast("已复制", getActivity());
	}

	/** Shows the message text in a dialog where it can be selected. */
	void showSelectableText(View view, GotyeMessage message) {
		TextView textView = new TextView(getActivity());
		textView.setPadding(30, 30, 30, 30);
		textView.setTextIsSelectable(true);
		EmojiUtils.setEmojiText(getActivity(), textView, message.getText());
		new AlertDialog.Builder(getActivity()).setView(textView)
				.setPositiveButton(R.string.default_ok, null).show();
	}

	/**
	 * The same test onActivityCreated uses to decide whether to open the chat at all.
	 */
	boolean isSendAllowed() {
		return MemberPermissions.hasSufficientCredit(targetAccount)
				|| "NO".equals(PrefsCache.getString2(getActivity(), "isSyncUserInfo"));
	}

	/**
	 * Expects the activity's views to be inflated already, since it looks up the scroll view and
	 * input controls by id. gotyeApi must be assigned before activateSession, which calls it.
	 */
	private void initChatSession() {
		// When the API reports offline, the manager's logged-in flag is cleared before login so it
		// logs in again.
		if (getSessionManager().getApi().isOnline() == GotyeManager.STATUS_OFFLINE) {
			GotyeManager gotyeManager = getSessionManager();
			if (gotyeManager != null) {
				gotyeManager.loggedIn = false;
				gotyeManager.login();
			}
		}
		
		if (targetAccount == null) {
			targetAccount = getActivity().getIntent().getStringExtra(
					"GOTYE TARGET NAME");
		}
				
		loadingDialog = new MessageAccountStore(getActivity());
		gotyeApi = getSessionManager().getApi();
		// The manager's own delegate is removed while this chat is open so events reach
		// messageDelegate; onDestroy adds it back.
		if (getSessionManager() != null) {						
			GotyeDelegate delegate = getSessionManager().getDelegate();
			gotyeApi.removeListener(delegate);			
		}
		gotyeApi.addListener(messageDelegate);
		
		// The user object is handed to the send listener as the message receiver.
		GotyeUser user = new GotyeUser();
		user.setName(targetAccount);
		activateSession();
		
		scrollView = ((ObservableScrollView) getActivity().findViewById(
				R.id.scroll));
		scrollView.setScrollViewListener(this);
		scrollView.setOnTouchListener(new ChatTouchListener(this));
		View emojiButton = getActivity().findViewById(R.id.chat_emoji_xc);
		View moreButton = getActivity().findViewById(R.id.chat_more_xc);
		inputField = (EditText) getActivity().findViewById(R.id.chat_edit_text);
		View sendButton = getActivity().findViewById(R.id.send_xc);
		inputField.setOnTouchListener(new VoicePanelTouchListener(this, emojiButton));
		emojiButton.setOnClickListener(new EmojiToggleListener(this, emojiButton));
		moreButton.setOnClickListener(new ExtrasClickListener(this));
		sendButton.setOnClickListener(new SendMessageListener(this, user));
		final View keyboardButton = getActivity().findViewById(
				R.id.voiceImgFrame2);
		final View audioButton = getActivity().findViewById(R.id.voiceImg);

		// Voice input is offered to every target except "000000", whose voice button is hidden.
		if (!"000000".equals(targetAccount)) {
			audioButton.setOnClickListener(new VoiceModeListener(this, audioButton, keyboardButton, moreButton));
		} else {
			audioButton.setVisibility(View.GONE);
		}
		
		inputField.addTextChangedListener(new InputTextWatcher(this));

		// Runs last because it may bind messages, which needs scrollView and the container ready.
		loadAccountInfo();
	}

	/**
	 * When the account info is available right away, the action bar and messages are set up now;
	 * otherwise the work is left to MessageLoadCallback.
	 */
	private void loadAccountInfo() {
		targetAccountInfo = getSessionManager().getAccountInfo(
				(BaseDialogActivity) getActivity(), loadingDialog,
				targetAccount, new MessageLoadCallback(this), true);
		if (targetAccountInfo != null) {
			setupActionBar();
			refreshMessages();
		}
	}

	/**
	 * Builds the title from the target's nickname and then replaces it with a span that colors the
	 * whole title white. It also adds an image button at the right edge of the action bar.
	 */
	final void setupActionBar() {
		ActionBar actionBar = ((ActionBarActivity) getActivity())
				.getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);

		// Display Member Name
		actionBar.setTitle(targetAccountInfo.nickName);

		// Home button
		ImageView homeButton = new ImageView(getActivity());
		homeButton.setImageResource(R.drawable.ic_qa);

		// Resize and show Homebutton
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 20, 0);
		homeButton.setPadding(0, 0, 20, 0);
		homeButton.setLayoutParams(lp);
		homeButton.setOnClickListener(new ReloadClickListener2(this));
		if ("000000".equals(targetAccount)) {
			homeButton.setVisibility(View.VISIBLE);
		}

		// Add Imageview to ActionBar
		android.support.v7.app.ActionBar.LayoutParams mLayoutParams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
		actionBar.setCustomView(homeButton, mLayoutParams);
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.background_column)));

		Spannable text = new SpannableString(actionBar.getTitle());
		text.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.text_white)), 0, text.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		actionBar.setTitle(text);

		// This replaces the ReloadClickListener2 set above, since a view holds only one click
		// listener.
		homeButton.setOnClickListener(new MemberClickListener3(this));
	}

	final void openHelpPage() {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		intent.putExtra("title", getString(R.string.action_about_qa));
		intent.putExtra("url", getString(R.string.action_about_qa_url));
		intent.putExtra("ToShareSocial", false);

		startActivity(intent);
	}

	/**
	 * Reloads from the newest end with no special message id.
	 */
	final void refreshMessages() {
		reloadMessages(true, -1);
	}

	private void activateSession() {
		GotyeUser user = new GotyeUser();
		user.setName(targetAccount);
		gotyeApi.activeSession(user);
	}

	/**
	 * Guards against a null gotyeApi because onDestroy also runs when initChatSession never did,
	 * such as in the low-credit path.
	 */
	private void deactivateSession() {
		GotyeUser user = new GotyeUser();
		user.setName(targetAccount);
		if (gotyeApi != null) {
			gotyeApi.deactiveSession(user);
		}
	}

	/**
	 * If no manager exists yet, starts the application's location service and then logs in the
	 * fresh instance. Any exception is swallowed, so callers may still receive null.
	 */
	protected GotyeManager getSessionManager() {
		GotyeManager sessionManager = GotyeManager.getInstance();
		if (sessionManager == null) {
			try {
				((Application) getActivity().getApplication())
						.startLocationService();
				sessionManager = GotyeManager.getInstance();
				sessionManager.login();
			} catch (Exception ex) {

			}
		}
		return sessionManager;
	}

	/**
	 * With network available, a null URI shows a failure dialog. Otherwise the image is
	 * compressed, an analytics event is recorded, the image is sent to the target account and the
	 * list is reloaded from the newest end.
	 */
	@Override
	public void onImageCropped(Uri imageUri) {
		super.onImageCropped(imageUri);
		if (checkNetworkAvailable()) {
			if (imageUri == null) {
				showDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
			} else if (imageUri != null) {
				File file = ImageUtils.compressForUpload(imageUri, getActivity());
				if (file != null) {
					MobclickAgent.onEvent(getActivity(), "SendPhotoMessage");
					getSessionManager().sendImageMessage(targetAccount,
							file.getPath());
					reloadMessages(true, -1);
				}
			}
		}
	}

	/**
	 * Copy is shown only for text messages and forward only for messages isSharableMessage
	 * accepts. The chosen item is handled by MessageMenuItemClickListener with the row, message
	 * and value.
	 */
	public void showMessageMenu(final View targetView, View itemView,
			GotyeMessage message, final String value) {
		PopupMenu popup = new PopupMenu(getActivity(), targetView);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu_message, popup.getMenu());

		MenuItem copy = popup.getMenu().findItem(R.id.action_copy_text_menu);
		MenuItem share = popup.getMenu().findItem(R.id.action_forward_menu);
		if (message.getType() != GotyeMessageType.GotyeMessageTypeText) {
			copy.setVisible(false);
		}

		if (!isSharableMessage(message)) {
			share.setVisible(false);
		}

		// registering popup with OnMenuItemClickListener
		popup.setOnMenuItemClickListener(new MessageMenuItemClickListener(this, itemView, message, value));
		popup.show();
	}

	/**
	 * Triggers a page load only while scrolling up or staying level, within 30 pixels of the top,
	 * with no load already flagged, and while the list still has unbound messages.
	 */
	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		// load older messages when scrolled up near the top
		if (y <= oldy) {
			if (y < 30 && !loadingMore) {
				if (totalMessageCount > loadedCount) {
					loadingMore = true;
					loadMessages(false);
				}
			}
		}
	}

	/**
	 * Keeps loadedCount, so bindMessages adds the next older page above the current rows.
	 */
	public synchronized void loadMessages(boolean clearRows) {
		fetchMessages(clearRows, -1);
	}

	/**
	 * Resetting loadedCount to 0 makes bindMessages clear the container and start again from the
	 * newest 30 messages.
	 */
	public synchronized void reloadMessages(boolean clearRows, long messageId) {
		loadedCount = 0;
		fetchMessages(clearRows, messageId);
	}

	@Override
	public void onImageReady(Uri imageFile) {
		super.onImageReady(imageFile);
		if (checkNetworkAvailable() && imageFile != null) {
			File file = ImageUtils.compressForUpload(imageFile, getActivity());
			if (file != null) {
				MobclickAgent.onEvent(getActivity(), "SendPhotoMessage");
				getSessionManager().sendImageMessage(targetAccount,
						file.getPath());
				reloadMessages(true, -1);
			}
		}
	}

	/**
	 * Reads the full list each time and filters it, so totalMessageCount always reflects the
	 * current store. If the account info is returned right away the rows are bound now.
	 * ContactLoadCallback receives the same container, list, flags and start index. A null list
	 * only dismisses the loading indicator.
	 */
	public synchronized void fetchMessages(boolean clearRows,
			long messageId) {
		gotyeApi.setMessageReadIncrement(2000);
		int startIndex = loadedCount;
		GotyeUser user = new GotyeUser();
		user.setName(targetAccount);
		List<GotyeMessage> messages = gotyeApi.getMessageList(user, true);		
		ViewGroup messageContainer = (ViewGroup) getActivity()
				.findViewById(R.id.container);
		if (messages != null) {
			messages = filterMessages(messages);
			totalMessageCount = messages.size();
			AccountInfo account = getSessionManager().getAccountInfo(
					(BaseDialogActivity) getActivity(), loadingDialog,
					targetAccount,
					new ContactLoadCallback(this, startIndex, messageContainer,
							messages, clearRows, messageId), false);
			if (account != null) {
				this.bindMessages(messageContainer, messages, account,
						clearRows, messageId);
			}
		} else {
			dismissLoading();
		}

	}

	/**
	 * Only callers with enough credit, or with the "isSyncUserInfo" preference set to "NO", get a
	 * chat session. Any exception during setup shows an error dialog. Otherwise the input bar is
	 * hidden and a dialog is shown whose OK button goes to CloseActivityDialogClick.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		targetAccount = getActivity().getIntent().getStringExtra(
				"GOTYE TARGET NAME");
		launchedFromOutside = getActivity().getIntent().getBooleanExtra(
				NotificationHelper.EXTRA_CREATE_HOME_ACTIVITY, false);

		if (MemberPermissions.hasSufficientCredit(targetAccount) || "NO".equals(PrefsCache.getString2(getActivity(), "isSyncUserInfo"))) {
			try {
				initChatSession();
			} catch (Exception ex) {
				showDialog("系统错误", "请退出重新启动应用程序！");
			}
			return;
		}

		View inputBar = getActivity().findViewById(R.id.quickCheckBar);
		inputBar.setVisibility(View.GONE);

		Dialog lowCreditDialog = new AlertDialog.Builder(getActivity())
				.setPositiveButton(R.string.default_ok,
						new CloseActivityDialogClick(this))
				.setTitle(R.string.chat_title).setMessage(R.string.chat_message)
				.create();
		// A failure to show the dialog, such as when the window is gone, is swallowed.
		try {
			lowCreditDialog.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * Handles the result only with RESULT_OK, data and a stored pending message. The first picked
	 * member id is used as the account to look up, and stays null when empty. The profile request
	 * runs with a loading indicator, and ShareMessageCallback receives the full member array.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case SHARE_MESSAGE:
			if (Activity.RESULT_OK == resultCode && data != null
					&& pendingShareMessage != null) {
				String[] members = data
						.getStringArrayExtra("member.id");
				String gotyeAccount = null;
				if (!TextHelper.isEmpty(members[0])) {
					gotyeAccount = members[0];
				}
				JsonObject params = new JsonObject();
				params.addProperty("gotyeAccount", gotyeAccount);
				showLoading();
				Ion.with(this)
						.load(this.getString(R.string.server_url_get_profile))
						.setJsonPojoBody(
								Request.newInstance(getActivity(), params))
						.as(Response.class)
						.setCallback(new ShareMessageCallback(this, members));

			}
			break;
		}
	}

	/**
	 * Returns null when inflation runs out of memory. The root view's touch listener hides the
	 * keyboard, and the status bar height is cached for later layout use.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		try {
			rootView = inflater.inflate(R.layout.activity_show_message,
					container, false);

			statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
			rootView.setOnTouchListener(new HideKeyboardTouchListener(this));
		} catch (OutOfMemoryError ex) {
			return null;
		}

		return rootView;
	}

	/**
	 * Deactivates the session and then undoes the listener swap from initChatSession, removing
	 * this fragment's delegate and adding back the manager's own.
	 */
	@Override
	public void onDestroy() {
		deactivateSession();

		this.loadingDialog = null;
		if (gotyeApi != null) {
			gotyeApi.removeListener(messageDelegate);
			if (getSessionManager() != null) {						
				GotyeDelegate delegate = getSessionManager().getDelegate();
				gotyeApi.addListener(delegate);			
			}
		}
		super.onDestroy();


		// Checked after super.onDestroy, while getActivity still returns the activity.
		if (launchedFromOutside && getActivity().isTaskRoot()) {
			Intent intent = new Intent(getActivity(), HomeActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Exceptions thrown by the superclass onResume are swallowed so the screen keeps running.
	 */
	@Override
	public void onResume() {
		try {
			super.onResume();
		} catch (Exception ex) {}
	}	
}
