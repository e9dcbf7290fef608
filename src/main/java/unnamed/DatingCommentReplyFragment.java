/*
 * Shows a paged list of comments on the member's own datings and lets the user reply to one.
 * onActivityCreated wires the input listeners and calls loadComments, whose response reaches
 * showCommentList through CommentListCallback2. pageNum decides whether rows are reused (page 0)
 * or appended. Reply controls call showReplyInput, which stores replyCommentId and datingId. The
 * send listener passes those ids to submitComment, whose callback reloads the list. The keyboard
 * and emoji flags and the cached emojiContainer are package-visible state that the helper listener
 * classes read and change.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.squareup.picasso.Transformation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.DatingComment;
import com.quavario.hongniang.model.DatingComment.ReplyComment;
import com.quavario.hongniang.model.DatingCommentList;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

public class DatingCommentReplyFragment  extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Cached view from the activity, not this fragment's layout; it stays null until
	 * ensureEmojiContainer or a listener looks it up.
	 */
	FrameLayout emojiContainer;
	EmojiPanel emojiPanel;
	/**
	 * Set and cleared by the emoji button, input touch and root touch listeners to track whether
	 * the keyboard is meant to be up.
	 */
	boolean keyboardShown;
	boolean emojiShown;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Measured once in onCreateView and passed to each EmojiPanel the emoji button creates.
	 */
	int keyboardHeight;
	/**
	 * Zero-based page sent by loadComments. A value of 0 rebuilds the list; higher values append
	 * rows.
	 */
	int pageNum = 0;
	
	/**
	 * Comment being replied to on the next send. showReplyInput sets it; until then it is 0.
	 */
	int replyCommentId = 0;
	/**
	 * Also overwritten by showCommentList after every load, so a send without choosing a reply
	 * goes to the listed dating.
	 */
	int datingId = 0;

	private Transformation avatarTransform = new CircleTransformation();
	
	@Override
	public String getPageName() {
		return "Dating Comment Reply List";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setHasOptionsMenu(true);
		setupActionBar();
		
		// onActivityCreated runs after onViewCreated, so getView and refreshLayout are ready for
		// setupListeners and the spinner.
		showLoading();
		setupListeners();
		refreshLayout.setRefreshing(true);
		loadComments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		// An OutOfMemoryError while inflating is swallowed, and v stays null.
		try {
			v = inflater.inflate(R.layout.fragment_dating_comment_reply, container, false);
			
			keyboardHeight = ScreenUtils.getKeyboardHeight(getActivity());
			// Touching the fragment background hides the emoji container through
			// FragmentTouchListener.
			v.setOnTouchListener(new FragmentTouchListener(this));
			
		} catch (OutOfMemoryError e) {
		}
		return v;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// Re-applies the title and colour each time the menu is prepared, as well as once at
		// start.
		setupActionBar();
	}

	// Swipe down
	@Override
	public void onRefresh() {
		// A swipe always restarts at page 0, so showCommentList rebuilds the rows instead of
		// appending.
		pageNum = 0;
		loadComments();
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		
		// Hidden until CommentListCallback2 shows it on the first response that is not a network
		// exception.
		v.setVisibility(View.GONE);
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
		SwipeRefreshHelper.setup(refreshLayout, this);
	}

	// Load comments

	final void loadComments() {
		// pageNum is read when the request is built, so callers set it first: onRefresh to 0, load
		// more by incrementing.
		showLoading();
		
		JsonObject params = new JsonObject();
		params.addProperty("pageNum", Integer.valueOf(pageNum));
		params.addProperty("type", Integer.valueOf(1));
		
		// Request.newInstance wraps the parameters as the body; the parsed Response arrives
		// asynchronously in CommentListCallback2.
		Ion.with(getActivity()).load(getString(R.string.API_MemberOwnDatingCommentList))
			.setJsonPojoBody(Request.newInstance(getActivity(), params))
			.as(Response.class)
			.setCallback(new CommentListCallback2(this));
	}
	
	private void setupListeners() {
		// Uses getView, so it can only run once the view exists.
		EditText input = (EditText)getView().findViewById(R.id.message);
		View emojiButton = getView().findViewById(R.id.emoji_button);
		input.setOnTouchListener(new EmojiTouchListener2(this, emojiButton));
		
		emojiButton.setOnClickListener(
			new EmojiButtonClickListener2(this, input));
		
		getView().findViewById(R.id.close).setOnClickListener(
			new CloseEmojiClickListener(this, emojiButton));
		getView().findViewById(R.id.send).setOnClickListener(
			new SendCommentClickListener3(this, emojiButton));
	}

	/**
	 * Same lazy lookup the listeners do inline; FragmentTouchListener relies on it before reading
	 * visibility.
	 */
	final void ensureEmojiContainer() {
		if (emojiContainer == null) {
			emojiContainer = (FrameLayout) getActivity().findViewById(R.id.emoji_container);
		}		
	}

	void showCommentList(DatingCommentList result) {
		setupLoadMore(result);
		// This datingId becomes the send target until showReplyInput replaces it.
		datingId = result.datingId;
		
		// Page 0 reuses or trims the existing rows; later pages add rows after the ones already
		// shown.
		if (pageNum > 0) {
			bindComments(result.commentList, (ViewGroup)getView().findViewById(R.id.comment_list), true);
		} else {
			bindComments(result.commentList, (ViewGroup)getView().findViewById(R.id.comment_list), false);
		}
	}

	void setupLoadMore(DatingCommentList result) {
		View loadMoreButton = getView().findViewById(R.id.load_more);
		if (result.hasMore) {
			loadMoreButton.setVisibility(View.VISIBLE);
			// A new listener is attached on each load; each click advances pageNum by one.
			loadMoreButton.setOnClickListener(new LoadMoreClickListener4(this));
		} else {
			loadMoreButton.setVisibility(View.GONE);
		}
	}
	
	// Comments (Common)

	private void bindComments(DatingComment[] comments, ViewGroup group, boolean noCreate) {
		// An empty or missing page hides the whole group, including rows from earlier pages when
		// this is an append.
		if (comments == null || comments.length == 0) {
			group.setVisibility(View.INVISIBLE);
			return;
		}
		
		group.setVisibility(View.VISIBLE);
		int offset = 0;
		
		// Example: with 5 existing rows and 3 comments on page 0, rows 3 and 4 are removed and
		// indexes 0 to 2 are filled. On a later page, 3 rows are added and the loop fills indexes
		// 5 to 7.
		if (!noCreate) {
			ensureChildCount(group, R.layout.item_dating_comment, comments.length);
		} else {
			offset =  group.getChildCount();
			appendChildViews(group, R.layout.item_dating_comment, comments.length);
		}

		int i = 0;
		for (DatingComment child : comments) {
			final DatingComment comment = child;
			final View convertView = group.getChildAt(offset + (i++));

			// Member Info
			ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			// An OutOfMemoryError while loading an avatar is swallowed so the rest of the row
			// still binds.
			try {
				// memberId 0 shows the bundled host drawable, cropped by the circle transform;
				// other members load their thumbnail URL with gender and size.
				if (comment.memberId == 0) {
					Picasso.with(getActivity()).load(R.drawable.host).resizeDimen(R.dimen.comment_avatar_width, R.dimen.comment_avatar_width).transform(this.avatarTransform).into(avatarView);
				} else {
					ImageLoader.squareLoader.loadUrl(comment.avatarThumbnailLink, avatarView, comment.gender, R.dimen.comment_avatar_width, getActivity());
				}
			} catch (OutOfMemoryError e) {
			}

			// Only positive member ids get a profile link; a reused row keeps whatever click
			// listener it already had.
			if (comment.memberId > 0) {
				avatarView.setOnClickListener(new OpenMemberClickListener(this, comment));
			}

			String nickName = comment != null ? comment.nickName : "";
			TextView nickNameView = (TextView) convertView.findViewById(R.id.nickName);
			nickNameView.setText(nickName);
			// Only the exact value "F" picks the female colour; null or any other value gets the
			// male colour.
			if (comment.gender != null && comment.gender.equals("F")) {
				nickNameView.setTextColor(getActivity().getResources().getColor(R.color.female));
			} else {
				nickNameView.setTextColor(getActivity().getResources().getColor(R.color.male));
			}
			
			// Time
			((TextView) convertView.findViewById(R.id.time)).setText(DateUtils2.formatRelativeTimeString(comment.createTime));

			final TextView declareView = (TextView) convertView.findViewById(R.id.declare);
			// magazineId is checked first, so a comment with both a magazineId and idVerifyStatus
			// 3 shows only the first badge.
			if (comment.magazineId > 0) {
				declareView.setVisibility(View.VISIBLE);
				declareView.setBackgroundColor(getResources().getColor(R.color.member_declare_superstar));
				declareView.setText("明星");
			} else if (comment.idVerifyStatus == 3) {
				declareView.setVisibility(View.VISIBLE);
				declareView.setBackgroundColor(getResources().getColor(R.color.member_declare_certified));
				declareView.setText("认证");
			} else {
				declareView.setVisibility(View.INVISIBLE);
			}
			
			// Owner badge
			TextView ownerView = (TextView)convertView.findViewById(R.id.owner);
			// The owner badge appears only when the mapped flag equals 1.
			int role = MemberPermissions.mapAccRoleToFlag(comment.accRole);
			if (role == 1) {
				ownerView.setVisibility(View.VISIBLE);
			} else {
				ownerView.setVisibility(View.GONE);
			}
			
			// Text
			TextView commentView = (TextView)convertView.findViewById(R.id.comment);
			showCommentText(comment, commentView);
			
			// Sub-Comments
			final ReplyComment subComment = comment.replyComment;
			TextView replyText = (TextView)convertView.findViewById(R.id.reply);
			View replyBg = convertView.findViewById(R.id.comment_bg);
			if (subComment != null) {
				replyBg.setVisibility(View.VISIBLE);
				replyText.setVisibility(View.VISIBLE);
				
				// Example: nickName "ab" and content "hi" give "回复 ab:hi". A memberId of 0 swaps
				// the name part for the deleted-post text.
				String nick = " " + subComment.nickName + ":";
				if (subComment.memberId == 0) {
					nick = ": 原帖已删除";
				}
				
				String text = "回复" + nick + subComment.commentContent;
				EmojiUtils.setEmojiText(getActivity(), replyText, text);
				
			} else {
				replyBg.setVisibility(View.GONE);
				replyText.setVisibility(View.GONE);
			}
			
			// Reply
			convertView.findViewById(R.id.reply_button).setOnClickListener(new ReplyButtonClickListener(this, comment));
			
			// The reply button and the reply text both open the same input, targeted at this
			// comment.
			TextView replyTextView = (TextView)convertView.findViewById(R.id.reply_text);
			replyTextView.setOnClickListener(new ReplyTextClickListener(this, comment));

			// Open Dating Info
			convertView.findViewById(R.id.title2).setOnClickListener(new OpenDatingClickListener(this, comment));
			((TextView)convertView.findViewById(R.id.title)).setOnClickListener(new OpenDatingTextClickListener(this, comment));
		}
	}

	/**
	 * The comment content goes through EmojiUtils so emoji codes render in the TextView.
	 */
	void showCommentText(DatingComment comment, TextView commentView) {
		String text = comment.commentContent;
		EmojiUtils.setEmojiText(getActivity(), commentView, text);
	}

	/**
	 * Always adds count new rows at the end; existing rows are left as they are.
	 */
	private void appendChildViews(ViewGroup group, int id, int count) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		for (int i = 0; i < count; i++) {
			inflater.inflate(id, group);
		}
	}

	/**
	 * Keeps the first count rows for reuse. Example: with 7 children and a count of 4, three are
	 * removed from the end; with 2 children and a count of 5, three are inflated.
	 */
	private void ensureChildCount(ViewGroup group, int id, int count) {
		int c = group.getChildCount();
		if (c > count) {
			group.removeViews(count, c - count);
		} else {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			while (c < count) {
				inflater.inflate(id, group);
				c++;
			}
		}
	}

	// Action bar
	
	private void setupActionBar() {
		// The cast requires the host to be an ActionBarActivity.
		ActionBarActivity activity = (ActionBarActivity)getActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle("约会回复");
			actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actbar_bg)));
		}
	}

	// Open Dating Info
	
	void openDatingInfo(int datingId) {
		// Non-positive ids do nothing, so a tap on a row without a dating is ignored.
		if (datingId > 0) {
			Intent intent = new Intent(getActivity(), DatingInformationsActivity.class);
			intent.putExtra("dating.id", datingId);
			startActivity(intent);
		}
	}

	// Reply Comment
	
	void submitComment(final String text, int datingId, int commentId) {
		// Only null or the exact empty string is rejected here; the send listener already rejects
		// whitespace-only text before calling.
		if (text == null || text.equals("")) {
			showDialog("评论不能为空", "评论不能为空");
			return;
		}
		
		final View commentInput = getView().findViewById(R.id.comment_input);
		// Hiding the input row is posted to the view's message queue rather than done inline.
		commentInput.post(new HideViewRunnable3(this, commentInput));

		showLoading();
		
		JsonObject params = new JsonObject();
		// Emoji in the text are replaced with the placeholder string before the content is sent.
		final String content = TextHelper.replaceEmoji(text, "[表情]");
		
		params.addProperty("datingId", Integer.valueOf(datingId));
		params.addProperty("replyCommentId", Integer.valueOf(commentId));
		params.addProperty("commentContent", content);
		
		// Unlike loadComments, this request is built with the fragment itself instead of the
		// activity.
		Ion.with(this).load(getString(R.string.API_DatingCommentSubmit))
			.setJsonPojoBody(Request.newInstance(getActivity(), params))
			.as(Response.class)
			.setCallback(new CommentSubmitCallback(this));
	}

	/**
	 * Called by both reply listeners; the ids stored at the end become the target of the next
	 * submitComment.
	 */
	void showReplyInput(DatingComment comment) {
		getView().findViewById(R.id.comment_input).setVisibility(View.VISIBLE);
		
		EditText input = (EditText)getView().findViewById(R.id.message);
		input.requestFocus();
		input.setFocusable(true);
		input.setFocusableInTouchMode(true);
		input.requestFocus();
		// Shows the soft keyboard for the focused message field with no flags.
		InputMethodManager imm = (InputMethodManager)input.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		
		getActivity();
		imm.showSoftInput(input, 0);
		replyCommentId = comment.commentId;
		datingId = comment.datingId;
	}
}
