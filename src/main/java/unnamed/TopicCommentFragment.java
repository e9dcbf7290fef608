/*
 * Shows the comments of a topic, loading pages from the server with Ion and binding each Comment
 * into rows inflated from comment_item. When the intent's comment_list_type is 1, it shows a
 * different variant: no title bar, hot list, header or remove buttons, and open-topic links on
 * each row instead. onCreateView inflates the layout and onViewCreated captures the refresh
 * layout. onActivityCreated reads the topic and list type from the intent, wires the input bar and
 * starts the first load. showCommentList binds a CommentList into the views. Reply and emoji state
 * lives in package fields shared with the listener classes, and likes and posts go out through
 * sendCommentAction and postComment.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.squareup.picasso.Transformation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.model.Comment;
import com.quavario.hongniang.model.CommentList;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.Topic;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class TopicCommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Static, so it is shared by all instances; onCreateView creates it only when it is still
	 * null.
	 */
	static Set<String> seenCommentIds;

    /**
     * Sent as the sendMessage flag with every comment action in sendCommentAction; being static,
     * one value applies to all instances.
     */
    static boolean sendMessageEnabled = true;
	
	/**
	 * Page index sent by loadComments. At 0, showCommentList replaces the full list's rows; above
	 * 0, it appends to them. onRefresh resets it to 0.
	 */
	int pageNum = 0;
	
	/**
	 * Target of the next post; 0 means a top-level comment. showReplyInput sets it, the
	 * reply-input listeners reset it to 0, and postComment sends it.
	 */
	int replyCommentId = 0;
	/**
	 * Taken from the comment being replied to; postComment uses it only when topic is null.
	 */
	int replyTopicId = 0;

	/**
	 * Starts TopicDetailActivity with the id in the topic.id extra; ids of 0 or less start
	 * nothing.
	 */
	void openTopicDetail(int topicId) {
		if (topicId > 0) {
			Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
			intent.putExtra("topic.id", topicId);
			startActivity(intent);
		}
	}
	
	/**
	 * Read from the intent's topic.detail extra and may be null. In that case the title falls back
	 * to a fixed string, loads send topic id 0, posts use replyTopicId and the closed-topic check
	 * is skipped.
	 */
	Topic topic;
	/**
	 * Subtracted from topic.commentCount for the full-list header; e.g. 25 comments with 5 hot
	 * ones shows (20).
	 */
	int hotCommentCount = 0;

	SwipeRefreshLayout refreshLayout;
	
	/**
	 * 0 unless the comment_list_type extra says otherwise. Value 1 hides the title bar, the hot
	 * list, the section header and the remove buttons, and shows open-topic buttons instead.
	 */
	private int listType = 0;
	
	private HashMap<Integer, Integer> commentLikeCounts = new HashMap<Integer, Integer>();
	/**
	 * Queried for every bound row to set that comment's initial liked state for the logged-in
	 * member.
	 */
	MemberCacheDao2 likeManager;
	
	/**
	 * Applied only to the placeholder avatar that Picasso loads for comments without a member id.
	 */
	private Transformation avatarTransformation = new CircleTransformation();

	/**
	 * Overwritten for every bound row, so after a bind it holds the state of the last row.
	 */
	private boolean currentCommentLiked;
	
	/**
	 * Updates a row after a like tap, then sends the action. LIKE sets the btn_like_off image and
	 * UNLIKE sets btn_like_on, the same pairing bindComments uses for comments the cache reports
	 * as liked. scount is the count to display; 0 shows the placeholder label instead of a number.
	 */
	void updateLikeState(int commentId, TextView counter, ImageView likeButton, int scount, String action) {
		
		if ("LIKE".equals(action)) {
			likeButton.setImageResource(R.drawable.btn_like_off);
		}
		if ("UNLIKE".equals(action)) {
			likeButton.setImageResource(R.drawable.btn_like_on);
		}
		
		MobclickAgent.onEvent(getActivity(), "TopicLikeComment");
		
		counter.setText(scount == 0 ? "赞" : ("" + scount));
		
		sendCommentAction(commentId, action);
		
	}
	/**
	 * Posts the action for commentId to the comment-action URL, wrapped by Request.newInstance,
	 * and passes the Response to LikeCallback2 with the action and id. Only actions other than
	 * LIKE and UNLIKE show the loading indicator.
	 */
	void sendCommentAction(int commentId, String action) {
		
		if (!"LIKE".equals(action) && !"UNLIKE".equals(action)) {
			showLoading();
		}
		
		JsonObject params = new JsonObject();
		params.addProperty("sendMessage", sendMessageEnabled);

		params.addProperty("commentId", commentId);
		params.addProperty("action", action);
		
		Ion.with(this).load(getString(R.string.url_topic_comment_action)).setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class)
		.setCallback(new LikeCallback2(this, action, commentId)); 
	}
	
	/**
	 * Makes parent hold exactly childCount children so existing rows can be reused. Extra trailing
	 * children are removed; missing ones are inflated from resid and attached to parent. E.g. 7
	 * children and 4 comments removes children 4 to 6, while 2 children and 5 comments inflates 3.
	 */
	private void ensureChildCount(ViewGroup parent, int resid, int childCount) {
		int count = parent.getChildCount();
		if (count > childCount) {
			parent.removeViews(childCount, count - childCount);
		} else {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			while (count < childCount) {
				inflater.inflate(resid, parent);
				count++;
			}
		}
	}
	
	/**
	 * Looked up lazily from the activity or the fragment view by whichever handler first needs it,
	 * then reused by all of them.
	 */
	FrameLayout emojiPanel;
	/**
	 * Rebuilt on every emoji toggle click.
	 */
	EmojiPanel keyboardPanel;
	/**
	 * Measured once in onCreateView and passed to each new EmojiPanel.
	 */
	int screenWidth;
	EditText commentInput;
	/**
	 * Set true when the keyboard path runs. InputTouchListener acts only while this is false, so
	 * further touches in keyboard mode change nothing.
	 */
	boolean keyboardShown;
	/**
	 * The toggles open the panel only when this is false and the panel is visible, then set it
	 * true.
	 */
	boolean panelShown;
	ImageView emojiToggle;
	
	/**
	 * Prepares a reply to comment. It shows the reply bar, focuses the input, shows the keyboard
	 * and hides the list bar. It also replaces the input-touch, toggle, cancel and send listeners
	 * with the standalone listener classes. The target ids are stored last, for postComment.
	 */
	void showReplyInput(Comment comment) {
		
		final View replyBar = getView().findViewById(R.id.bottomBar_reply);
		final View listBar = getView().findViewById(R.id.bottomBar_list);
		
		replyBar.setVisibility(View.VISIBLE);
		
		// Both views are fetched again if either is missing: the toggle from the activity and the
		// input from the fragment view.
		if (emojiToggle == null || commentInput == null) {
			emojiToggle = (ImageView) getActivity().findViewById(R.id.emojiToggle);
			commentInput = (EditText) getView().findViewById(R.id.commentInput);
		}
		
		commentInput.requestFocus();
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();
		
        InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
        imm.showSoftInput(commentInput, 0);

        listBar.setVisibility(View.GONE);
        
        commentInput.setOnTouchListener(new InputTouchListener(this));
        
        emojiToggle.setOnClickListener(new EmojiToggleClickListener(this));
        
        getView().findViewById(R.id.cancelReplyBtn).setOnClickListener(new CancelReplyClickListener(this, replyBar, listBar));
        
        getView().findViewById(R.id.sendReplyBtn).setOnClickListener(new SendCommentClickListener2(this));
        
        replyCommentId = comment.commentId;
        replyTopicId = comment.topicId;
		
	}
	
	/**
	 * Posts commentContent to the current topic, or to replyTopicId when there is no topic, as a
	 * reply to replyCommentId. Before sending, emoji are replaced with a text marker by
	 * TextHelper.replaceEmoji, and CommentPostCallback3 receives the Response.
	 */
	void postComment(String commentContent) {
		
		// The analytics event is logged before validation, so it fires even for blank content.
		MobclickAgent.onEvent(getActivity(), "TopicAddComment");
		
		if (commentContent == null || commentContent.trim().length() == 0) {
			showDialog("提交失败", "评论内容不能为空！");
			return;
		}
		
		final View replyBar = getView().findViewById(R.id.bottomBar_reply);
		final View listBar = getView().findViewById(R.id.bottomBar_list);
		
		// Hiding the reply bar is posted to the view's queue, so it runs after the current event;
		// the list bar is shown at once.
		replyBar.post(new Runnable() {
			
			@Override
			public void run() {
				replyBar.setVisibility(View.GONE);
				
			}
			
		});
		listBar.setVisibility(View.VISIBLE);
		
		showLoading();
		
		JsonObject params = new JsonObject();
		
		if (topic != null) {
			params.addProperty("topicId", topic.topicId);
		} else {
			params.addProperty("topicId", replyTopicId);
		}
		
		params.addProperty("replyCommentId", replyCommentId);
		params.addProperty("commentContent", TextHelper.replaceEmoji(commentContent, "[表情]"));
		
		Ion.with(this).load(getString(R.string.url_topic_comment_list)).setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class).setCallback(new CommentPostCallback3(this));
	}
	
	/**
	 * Binds commentList into commentListView rows. Without append, the container is resized to one
	 * row per comment and binding starts at row 0. With append, new rows are inflated after the
	 * existing ones and binding starts at the old child count. A null or empty list makes the
	 * container invisible but leaves its rows. which is 1 for the hot list and 2 for the full
	 * list.
	 */
	private void bindComments(Comment[] commentList, ViewGroup commentListView, String topCommentTitle, boolean append, int which) {
		if (commentList != null && commentList.length > 0) {
			commentListView.setVisibility(View.VISIBLE);
			int shift = 0;
			if (!append) {
				ensureChildCount(commentListView, R.layout.comment_item, commentList.length);
			} else {
				// E.g. 10 rows already shown and 10 new comments: rows 10 to 19 are inflated and
				// comment i binds to row 10 + i.
				shift = commentListView.getChildCount();
				inflateChildren(commentListView, R.layout.comment_item, commentList.length);
			}
			int index = 0;
			for (final Comment comment : commentList) {
				View commentRow = commentListView.getChildAt(shift + index);
				TextView rowTitle = (TextView) commentRow.findViewById(R.id.lbl_topicTitle);
				// Only the first row of a non-appending bind gets the section title, and only
				// outside list type 1 with a known topic.
				if (!append && (index == 0) && listType != 1 && topic != null) {
					rowTitle.setText(topCommentTitle);
					commentRow.findViewById(R.id.tl_topicTitle).setVisibility(View.VISIBLE);
					// The hot list shows its own length; the full list shows the topic's count
					// minus hotCommentCount.
					if (which == 1) {
						TextView count = (TextView) commentRow.findViewById(R.id.ct_commentCount);
						count.setText("(" + commentList.length + ")");
					} else {
						TextView count = (TextView) commentRow.findViewById(R.id.ct_commentCount);
						count.setText("(" + (topic.commentCount - hotCommentCount) + ")");
					}
				}
				
				ImageView avatarView = (ImageView) commentRow.findViewById(R.id.v_avatar);
				Comment.MemberInfo member = comment.member;
				// An OutOfMemoryError while loading the avatar is caught and dropped, so the rest
				// of the row still binds.
				try {
					// Members with id 0 get the bundled placeholder instead of a remote thumbnail.
					if (member != null && comment.member.memberId != 0) {
						ImageLoader.plainLoader.loadUrl(member.avatarThumbnailLink, avatarView, member.gender, R.dimen.avatar_size_topic_comment, getActivity());
					} else {
						Picasso.with(getActivity()).
							load(R.drawable.avatar_placeholder_topic).
							resizeDimen(R.dimen.avatar_size_topic_comment, R.dimen.avatar_size_topic_comment).
							transform(avatarTransformation).
							into(avatarView);
					}
				} catch (OutOfMemoryError e) {}
				
				// Only positive member ids get a MemberInfoClickListener8 on the avatar.
				if (member != null && member.memberId > 0) {
					avatarView.setOnClickListener(new MemberInfoClickListener8(this, member));
				}
				
				// Defaults for a comment without a member.
				String memberName = "";
				int memberAge = 0;
				if (member != null) {
					memberName = member.nickName;
					memberAge = member.age;
				}
				
				TextView nickNameView = (TextView) commentRow.findViewById(R.id.ct_nickName);
				nickNameView.setText(memberName);
				// Verified members (idVerifyStatus 3) are colored by gender, with F taking the
				// female color; all others get a third color.
				if (member.idVerifyStatus == 3) {
					if (member.gender != null && member.gender.equals("F")) {
						nickNameView.setTextColor(getActivity().getResources().getColor(R.color.nickname_color_female));
					} else {
						nickNameView.setTextColor(getActivity().getResources().getColor(R.color.nickname_color_1));
					}
				} else {
					nickNameView.setTextColor(getActivity().getResources().getColor(R.color.nickname_color_2));
				}
				
				if (memberAge > 0) {
					TextView ageView = (TextView) commentRow.findViewById(R.id.ct_age);
					ageView.setText(memberAge + "岁");
				}
				
				TextView updateTimeView = (TextView) commentRow.findViewById(R.id.ct_updateTime);
				updateTimeView.setText(DateUtils2.formatRelativeTimeString(comment.createTime));
				
				TextView contentView = (TextView) commentRow.findViewById(R.id.ct_topicContent);
				String content = comment.commentContent;
				
				EmojiUtils.setEmojiText(getActivity(), contentView, content);
				
				View restrictionFlag = commentRow.findViewById(R.id.restrictionFlag);
				TextView idVerifyFlag = (TextView) commentRow.findViewById(R.id.cb_idVerify);
				
				// The restriction flag shows whenever any badge applies. A magazineId above 0
				// takes precedence over verification for the badge text, and a role flag of 1
				// shows the role badge. With no badge the flag becomes INVISIBLE, which keeps its
				// space.
				boolean showRestrictionFlag = false;
				if (comment.member.magazineId > 0) {
					idVerifyFlag.setVisibility(View.VISIBLE);
					idVerifyFlag.setBackgroundColor(getResources().getColor(R.color.badge_bg_color_2));
					idVerifyFlag.setText("明星");
					showRestrictionFlag = true;
				} else if (comment.member.idVerifyStatus == 3) {
					idVerifyFlag.setVisibility(View.VISIBLE);
					idVerifyFlag.setBackgroundColor(getResources().getColor(R.color.id_verify_flag_color));
					idVerifyFlag.setText("认证");
					showRestrictionFlag = true;
				} else {
					idVerifyFlag.setVisibility(View.GONE);
				}
				
				TextView roleView = (TextView) commentRow.findViewById(R.id.cb_role);
				if (MemberPermissions.mapAccRoleToFlag(comment.member.accRole) == 1) {
					roleView.setVisibility(View.VISIBLE);
					showRestrictionFlag = true;
				} else {
					roleView.setVisibility(View.GONE);
				}
				
				if (showRestrictionFlag) {
					restrictionFlag.setVisibility(View.VISIBLE);
				} else {
					restrictionFlag.setVisibility(View.INVISIBLE);
				}
				
				// The reply line is the prefix plus the quoted text. E.g. nickName Ann with
				// content hi gives 回复 Ann:hi, and a deleted original gives 回复: 原帖已删除hi.
				final Comment replyComment = comment.replyComment;
				TextView replyContent = (TextView) commentRow.findViewById(R.id.ct_replyContent);
				View replyCommentContainer = commentRow.findViewById(R.id.replyCommentContainer);
				
				if (replyComment != null) {
					replyCommentContainer.setVisibility(View.VISIBLE);
					replyContent.setVisibility(View.VISIBLE);
					
					String replyUser = " " + replyComment.member.nickName + ":";
					// A reply to a deleted comment comes back with member id 0
					if (replyComment.member.memberId == 0) {
						replyUser = ": 原帖已删除";
					}
					
					String replyPrefix = "回复" + replyUser;
					String text = replyPrefix + replyComment.commentContent;
					
					EmojiUtils.setEmojiText(getActivity(), replyContent, text);
				} else {
					replyCommentContainer.setVisibility(View.GONE);
					replyContent.setVisibility(View.GONE);
				}

				commentRow.findViewById(R.id.i_likeIcon);
				ImageView likeIcon = (ImageView) commentRow.findViewById(R.id.i_likeIcon);

				// The liked state comes from likeManager's cache for this comment and the
				// logged-in member, not from the server data. The Boolean tag stores that state on
				// the icon view.
				if(likeManager.hasType1Cache(comment.commentId, UserSession.getMember().memberId)){
					likeIcon.setImageResource(R.drawable.btn_like_off);
					currentCommentLiked = true;
					likeIcon.setTag(true);
				}else{
					likeIcon.setImageResource(R.drawable.btn_like_on);
					currentCommentLiked = false;
					likeIcon.setTag(false);
				}
				
				TextView likeCount = (TextView) commentRow.findViewById(R.id.ct_likeCount);
				// Zero or negative counts show the placeholder label.
				if (comment.likeCount > 0) {
					likeCount.setText("" + comment.likeCount);
				} else {
					likeCount.setText(comment.likeCount > 0 ? ("" + comment.likeCount) : "赞");
				}
				
				// Listeners are replaced on every bind, so a reused row acts on the comment it now
				// shows.
				commentRow.findViewById(R.id.button_like).setOnClickListener(new LikeClickListener3(this, comment, likeIcon, likeCount));
				
				commentRow.findViewById(R.id.button_reply).setOnClickListener(new CommentItemClickListener(this, comment));
				((TextView) commentRow.findViewById(R.id.lbl_reply)).setOnClickListener(new CommentItemTapListener(this, comment));
				
				View removeBtnIcon = commentRow.findViewById(R.id.button_remove);
				TextView removeBtnText = (TextView) commentRow.findViewById(R.id.button_remove_text);
				View openTopic = commentRow.findViewById(R.id.button_open);
				TextView openTopic2 = (TextView) commentRow.findViewById(R.id.button_open_text);
				// Remove controls appear only on the current user's own comments in the normal
				// list. List type 1 hides them and shows the open-topic controls instead.
				if (listType != 1) {
					if (comment.member.memberId == UserSession.getUser().memberId) {
						removeBtnIcon.setVisibility(View.VISIBLE);
						removeBtnIcon.setOnClickListener(new CommentRemoveClickListener(this, comment));
						removeBtnText.setVisibility(View.VISIBLE);
						removeBtnText.setOnClickListener(new CommentRemoveTapListener(this, comment));
					} else {
						removeBtnIcon.setVisibility(View.GONE);
						removeBtnText.setVisibility(View.GONE);
					}
				} else if (listType == 1) {
					removeBtnIcon.setVisibility(View.GONE);
					removeBtnText.setVisibility(View.GONE);
					openTopic.setVisibility(View.VISIBLE);
					openTopic2.setVisibility(View.VISIBLE);
					openTopic.setOnClickListener(new OpenTopicOnClickListener(this, comment));
					openTopic2.setOnClickListener(new OpenTopicAltClickListener(this, comment));
				}

				index++;
			}
		} else {
			commentListView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Appends childCount new rows without touching existing ones; used when paging.
	 */
	private void inflateChildren(ViewGroup parent, int resid, int childCount) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		for (int i = 0; i < childCount; i++) {
        	inflater.inflate(resid, parent);
        }
	}
	
	/**
	 * Sets the title to the topic title, or to a fixed fallback when no topic was passed, and sets
	 * a white bar background.
	 */
	private void setupActionBar() {
		ActionBar bar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		
		if (bar != null) {
			if (topic != null) {
				bar.setTitle(topic.topicTitle);
			} else {
				bar.setTitle("话题评论");
			}
			
			bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
		}
		
	}
	
	/**
	 * Requests page pageNum of listType comments for the topic, sending topic id 0 when there is
	 * none, and passes the Response to TopicCommentListCallback. It uses the activity as the Ion
	 * context, while the post and action requests use the fragment.
	 */
	final void loadComments() {
		
		showLoading();		

		JsonObject params = new JsonObject();
		
		if (topic != null) {
			params.addProperty("topicId", topic.topicId);
		} else {
			params.addProperty("topicId", 0);
		}
		
		params.addProperty("pageNum", pageNum);
		params.addProperty("type", listType);
		
		Ion.with(getActivity()).load(getString(R.string.url_topic_comment_post)).setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class).setCallback(new TopicCommentListCallback(this));
	}		
	
	/**
	 * Wires the default bottom-bar behavior at startup. Outside list type 1, the enter-input
	 * button opens the reply bar for a new comment. The input, emoji toggle, cancel and send
	 * buttons get inline listeners that mirror the standalone listener classes, and showReplyInput
	 * later replaces several of them.
	 */
	private void bindInputListeners() {
		final View titleBar = getView().findViewById(R.id.bar_actionBar);
		if (listType == 1) {
			titleBar.setVisibility(View.GONE);
		}

		final ImageView backBtn = (ImageView) getView().findViewById(R.id.backBtn2);
		final View replyBar = getView().findViewById(R.id.bottomBar_reply);
		final View listBar = getView().findViewById(R.id.bottomBar_list);
		// backBtn also gets the touch listener below, which consumes every touch and opens the
		// reply input.
		backBtn.setOnClickListener(new NoOpClickListener(this));
		
		if (listType != 1) {
			getView().findViewById(R.id.enterCustomInput).setOnClickListener(new ReplyInputClickListener(this, replyBar, listBar));
		}
		
		if (emojiToggle == null || commentInput == null) {
			emojiToggle = (ImageView) getActivity().findViewById(R.id.emojiToggle);
		}
		if (commentInput == null) {
			commentInput = (EditText) getActivity().findViewById(R.id.commentInput);
		}
		backBtn.setOnTouchListener(new ReplyInputTouchListener(this, replyBar, listBar));
		// Tapping the input leaves emoji mode: the panel is hidden and the toggle icon reset.
		commentInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (emojiPanel == null) {
					emojiPanel = (FrameLayout) getActivity().findViewById(R.id.emojiPanel);
				}
				emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_keyboard);
				emojiPanel.setVisibility(View.GONE);
				panelShown = false;
			}
		});
		
		emojiToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike EmojiToggleClickListener, this fetches commentInput from the fragment
				// view again on every click.
				commentInput = (EditText) getView().findViewById(R.id.commentInput);
				keyboardPanel = new EmojiPanel(commentInput, getActivity(), R.id.emojiPanel, screenWidth);
		        if (emojiPanel == null) {
		        	emojiPanel = (FrameLayout) getActivity().findViewById(R.id.emojiPanel);
		        }
                if (emojiPanel.getVisibility() == View.VISIBLE && !panelShown) {
                    keyboardShown = false;
                    emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_face);
                    emojiPanel.setVisibility(View.VISIBLE);
                    panelShown = true;
                } else {
                    keyboardShown = true;
                    emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_keyboard);
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    commentInput.requestFocus();
                    new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
		                    emojiPanel.setVisibility(View.GONE);
						}
					}, 200);
                    panelShown = false;
                }
			}
		});
		
		getView().findViewById(R.id.cancelReplyBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (emojiPanel == null) {
					emojiPanel = (FrameLayout) getActivity().findViewById(R.id.emojiPanel);
				}
				emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_keyboard);
				emojiPanel.setVisibility(View.GONE);
				panelShown = false;
				replyBar.setVisibility(View.GONE);
				listBar.setVisibility(View.VISIBLE);
			}
		});
		
		// Same checks and order as SendCommentClickListener2, written with early returns.
		getView().findViewById(R.id.sendReplyBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (emojiPanel == null) {
					emojiPanel = (FrameLayout) getActivity().findViewById(R.id.emojiPanel);
				}
				emojiToggle.setBackgroundResource(R.drawable.ic_emoji_toggle_keyboard);
				emojiPanel.setVisibility(View.GONE);
				panelShown = false;
				final EditText input = (EditText) getView().findViewById(R.id.commentInput);
				
				if (StringUtils.isBlank(input.getText().toString().trim())) {
					showDialog(null, "评价内容不能为空");
					return;
				}
				
				if (topic != null && (topic.topicStatus == 0 || topic.topicStatus == 2)) {
					showDialog("话题已关闭", "该话题已经不可以再跟帖了!");
					return;
				}
				
				postComment(input.getText().toString());
			}
		});
	}
	
	/**
	 * Runs after the view exists. The topic and list type are read from the intent before
	 * setupActionBar and bindInputListeners, which both read them. likeManager must be set before
	 * any row is bound.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		likeManager = MemberCacheDao2.getInstance(getActivity());
		MobclickAgent.onEvent(getActivity(), "TopicCommentReading");
		topic = getActivity().getIntent().getParcelableExtra("topic.detail");
		this.listType = getActivity().getIntent().getIntExtra("comment_list_type", 0);
		this.setHasOptionsMenu(true);
		setupActionBar();
		bindInputListeners();
		showLoading();
		// refreshLayout is already set, because onViewCreated runs before this method.
		this.refreshLayout.setRefreshing(true);
		loadComments();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * Inflates the layout without attaching it, records the screen width for EmojiPanel, creates
	 * the shared id set once and makes root touches hide the emoji panel. An OutOfMemoryError
	 * returns null, leaving the fragment without a view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = null;
		try {
			rootView = inflater.inflate(R.layout.fragment_topic_comment_list, container, false);
			screenWidth = ScreenUtils.getScreenWidth(getActivity());
			if (seenCommentIds == null) {
				seenCommentIds = new HashSet<String>();
			}
			rootView.setOnTouchListener(new EmojiPanelHideListener2(this));
		} catch (OutOfMemoryError e) {
			rootView = null;
		}
		return rootView;
	}

	/**
	 * Updates the load-more link, then binds the two lists. The hot list is skipped in list type 1
	 * and always replaces its rows. The full list appends when pageNum is above 0 and replaces on
	 * the first page.
	 */
	void showCommentList(CommentList list) {
		updateLoadMore(list);
		if (listType != 1)
			bindComments(list.topCommentList, (ViewGroup) getView().findViewById(R.id.topCommentList), "热门跟帖", false, 1);
		if (pageNum > 0) {
			bindComments(list.commentList, (ViewGroup) getView().findViewById(R.id.commentList), "全部跟帖", true, 2);
		} else {
			bindComments(list.commentList, (ViewGroup) getView().findViewById(R.id.commentList), "全部跟帖", false, 2);
		}
	}

	/**
	 * Shows the load-more link with a new LoadMoreClickListener3 when the list reports more pages;
	 * otherwise hides it.
	 */
	void updateLoadMore(CommentList list) {
		
		View loadMore = getView().findViewById(R.id.loadMoreLinkContainer);
		if (list.hasMore) {
			loadMore.setVisibility(View.VISIBLE);
			loadMore.setOnClickListener(new LoadMoreClickListener3(this));
		} else {
			loadMore.setVisibility(View.GONE);
		}
	}

	@Override
	public String getPageName() {
		return "Topic Comment List";
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Pull-to-refresh restarts from the first page, so the full list is replaced instead of
	 * appended.
	 */
	@Override
	public void onRefresh() {
		this.pageNum = 0;
		this.loadComments();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The root starts out GONE; refreshLayout is captured here for onActivityCreated.
		view.setVisibility(View.GONE);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
	    SwipeRefreshHelper.setup(refreshLayout, this);
	}

}
