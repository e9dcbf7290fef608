/*
 * Shows one moment (a post) with its author header, attachment, photos, like and reply controls, a
 * paged comment list and a comment input panel. The moment comes either parcelled in the host
 * activity's intent or, given only a MOMENT_ID, fetched by loadMoment, whose callback later calls
 * initView. From there setupViews binds the header through loadCommentPage and bindMoment, then
 * adds the footer and input panel and requests comments. Every server call wraps a JsonObject in
 * Request.newInstance, posts it with Ion and hands the parsed Response to a separate callback
 * class that receives this fragment. The reply target fields are set by setReplyTarget, cleared by
 * clearReplyTarget and read by postComment and buildComment.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavario.hongniang.ImageGalaryActivity;
import com.quavario.hongniang.MemberListActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.model.CategoryInfo;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.MomentComment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.ui.NoScrollGridView;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MomentDetailFragment extends BaseFragment {

	/**
	 * Input mode values; the constructor copies them into the final fields modeNone and modeReply.
	 */
	final private static int MODE_NONE = 0;
	final private static int MODE_REPLY = MODE_NONE + 1;

	/**
	 * Builds a local comment from the signed-in member, with its time taken from the server
	 * response's currentTimestamp. Returns null when UserSession has no member. The commentId
	 * argument only decides whether reply data is attached; the reply data itself comes from the
	 * stored reply target fields.
	 */
	MomentComment buildComment(Response response, int momentId,
			String content, int commentId) {
		MomentComment comment = new MomentComment();
		final Member member = UserSession.getMember();
		if (member == null) {
			return null;
		}
		comment.memberId = member.memberId;
		comment.isWhisper = whisper;
		comment.commentContent = content;
		comment.replyComment = new MomentComment();
		// With commentId 0 or less, replyComment stays an empty MomentComment rather than null.
		// With a positive value, the four fields last stored by setReplyTarget are copied in.
		if (commentId > 0) {
			comment.replyComment.commentId = replyCommentId;
			comment.replyComment.nickName = replyNickName;
			comment.replyComment.commentContent = replyCommentContent;
			comment.replyComment.memberId = replyMemberId;
		}
		comment.commentId = momentId;
		comment.avatarThumbnailLink = member.avatarThumbnailLink;
		comment.createTime = response.currentTimestamp;
		comment.gender = member.gender;
		comment.idVerifyStatus = member.idVerifyStatus;
		comment.nickName = member.nickName;
		comment.magazineId = member.magazineId;
		comment.gotyeAccount = member.gotyeAccount;
		comment.accRole = member.accRole;
		return comment;
	}

	/**
	 * Posts the event id to the event detail endpoint, after showing the loading indicator;
	 * EventOpenCallback handles the response.
	 */
	void loadEvent(int eventId) {
		showLoading();
		JsonObject request = new JsonObject();
		request.addProperty("eventId", eventId);

		Ion.with(this)
				.load(getString(R.string.server_eventDetailAction))
				.setJsonPojoBody(Request.newInstance(getActivity(), request))
				.as(Response.class)
				.setCallback(new EventOpenCallback(this));
	}

	/**
	 * Used when the intent carries a MOMENT_ID but no parcelled moment. The inflater and container
	 * are kept by MomentLoadCallback so the views can be built after the response arrives.
	 */
	private void loadMoment(int momentId,
			final LayoutInflater inflater, final ViewGroup container) {
		JsonObject params = new JsonObject();
		params.addProperty("momentId", momentId);
		Ion.with(getActivity())
				.load(getString(R.string.server_momentOpenAction))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(Response.class)
				.setCallback(
						new MomentLoadCallback(this, inflater, container));
	}

	/**
	 * Adds or removes the author as a starred collection entry: action is "ADD" or "REMOVE" from
	 * onOptionsItemSelected, and collectionType is fixed at 0. StarUpdateCallback gets the same
	 * action and member id to apply the result.
	 */
	private void updateCollection(int memberId, String action) {
		MobclickAgent.onEvent(getActivity(), "UserStar");
		showLoading();
		JsonObject request = new JsonObject();
		request.addProperty("collectionType", 0);
		request.addProperty("targetId", memberId);
		request.addProperty("collectionAction", action);
		Ion.with(this)
				.load(getString(R.string.server_collectionSaveAction))
				.setJsonPojoBody(Request.newInstance(getActivity(), request))
				.as(Response.class)
				.setCallback(new StarUpdateCallback(this, action, memberId));

	}

	/**
	 * Read from the MOMENT_ID extra; -2 means the extra was absent.
	 */
	int momentId;
	private String replyNickName;
	private int replyMemberId;
	private String replyCommentContent;
	/**
	 * Comment being replied to; 0 after clearReplyTarget, and postComment sends it as
	 * replyCommentId.
	 */
	int replyCommentId;
	/**
	 * From the intent's MOMENT_LIST_TYPE extra; chooses the fallback title and is echoed back in
	 * broadcastMomentAction.
	 */
	private int momentListType;
	/**
	 * Page index sent by loadComments; resetAndComment sets it back to 0.
	 */
	int pageNum;
	/**
	 * Sent with every posted comment and copied into comments built by buildComment.
	 */
	private boolean whisper;


	View headerView;
	CommentAdapter2 commentAdapter;
	View footerView;
	ListView commentListView;
	Moment moment;
	int revision;
	EmojiPanel photoAdapter;
	/**
	 * Sent as the sendMessage flag on like requests.
	 */
	boolean sendMessage = true;
	/**
	 * Row position from the POSITION extra (-1 if absent), returned in the broadcast so the sender
	 * can locate the moment.
	 */
	int position;
	View sendView;
	EditText commentInput;
	private CategoryInfo category;
	View rootView;
	FrameLayout inputLayout;
	boolean isSystemMoment;
	LinearLayout headerContainer;
	LinearLayout footerContainer;
	int pendingReply;
	private Menu optionsMenu;
	MomentSettingsPopup sharePopup;
	int screenWidth;
	/**
	 * Initial like state from the LIKE extra, set in bindMoment.
	 */
	boolean liked;
	boolean hasMoreComments;
	int lastPage;
	boolean keyboardVisible;
	List<MemberSummary> memberSummaries;
	Set<String> starredIds;
	boolean commentPending;

	private void setupViews(final LayoutInflater inflater, ViewGroup container) {		
		
		// A memberId of 0 marks a system moment, which has no real author.
		isSystemMoment = moment.memberInfo.memberId == 0;

		commentListView = (ListView) rootView.findViewById(R.id.list);
		commentListView.setHeaderDividersEnabled(true);
		headerView = inflater.inflate(R.layout.moment_header, null);
		footerView = inflater.inflate(R.layout.view_comment_footer, null);
		{
			footerView.setOnClickListener(new RefreshClickListener6(this));
			headerView.setOnClickListener(new EmojiPanelHideListener(this));
		}

		// Binds the header through bindMoment before it is attached to the list. The header is
		// also added before setAdapter, the order older ListView versions require.
		loadCommentPage();
		commentListView.addHeaderView(headerView);

		// This adapter is not stored, so commentAdapter stays null until showComments runs.
		commentListView.setAdapter(new CommentAdapter2(this, null));
		// Input panel starts hidden; only bindInputViews makes it visible again.
		rootView.findViewById(R.id.inputLayout).setVisibility(View.GONE);

		/**************************************************
		 * Comments Input Panel 
		 *************************************************/
		if (!isSystemMoment || (isSystemMoment && !moment.momentInfo.disableReply)){
			commentListView.addFooterView(footerView);
			bindInputViews(rootView);
			
			rootView.setOnTouchListener(new TouchDismissListener(this));
			
			// Must follow the footer setup above, since loadComments writes into footerView.
			loadComments();
		}
		

	}

	/**
	 * Shows the input panel and wires the edit text, the emoji button (sendView) and the send
	 * button to their listeners, each holding this fragment.
	 */
	private void bindInputViews(View rootView) {
		View inputParent = rootView.findViewById(R.id.inputLayout);
		inputParent.setVisibility(View.VISIBLE);
		sendView = rootView.findViewById(R.id.emoji_btn);
		commentInput = (EditText) rootView.findViewById(R.id.commentEdit);
		View sendButton = rootView.findViewById(R.id.sendComment);
		commentInput.setOnTouchListener(new EmojiTouchListener(this,
				rootView));
		sendView.setOnClickListener(new EmojiButtonClickListener(this));
		sendButton.setOnClickListener(new SendCommentClickListener(this));
	}

	/**
	 * Fills the attachment box by type code. Types 1 and 6 load an image through Picasso, 2 to 5
	 * show a fixed icon with a type-specific click handler, and type 6 shows the gift layout in
	 * place of the description. An unlisted code only sets the title and description.
	 */
	private void bindAttachment(View header, Moment moment, final int type) {
		
		switch (type) {
		case 1: {
			ImageView imageView = (ImageView) header.findViewById(R.id.thumbnailView);
			if (TextHelper.isEmpty(moment.momentInfo.attachImageLink)) {
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.photo_metro_teal));	
			}
			else {
				// An OutOfMemoryError while loading is swallowed, leaving the thumbnail as it was
				// rather than ending the screen.
				try {
					Picasso.with(getActivity()).load(moment.momentInfo.attachImageLink).into(imageView);
				} catch (OutOfMemoryError e) {
				}
			}
			header.findViewById(R.id.attachContainer).setOnClickListener(
					new ShareClickListener(this, moment));
			break;
		}
		case 2:
		{
			header.findViewById(R.id.thumbnailView).setBackgroundResource(R.drawable.topic_metro_teal);
			header.findViewById(R.id.attachContainer).setOnClickListener(new TopicDetailClickListener(this, moment));
		}
			break;
		case 3:
			header.findViewById(R.id.thumbnailView).setBackgroundResource(R.drawable.calendar_metro_pink);
			header.findViewById(R.id.attachContainer).setOnClickListener(new EventDetailClickListener(this, moment));
			break;
		case 4:
			header.findViewById(R.id.thumbnailView).setBackgroundResource(R.drawable.id_metro_khaki);
			header.findViewById(R.id.thumbnailView).setPadding(0, 0, 2, 2);
			header.findViewById(R.id.attachContainer).setOnClickListener(new MemberInfoClickListener5(this, moment));
			break;
		case 6:
			if (TextHelper.isEmpty(moment.momentInfo.attachImageLink)) {
				header.findViewById(R.id.thumbnailView).setBackgroundResource(R.drawable.photo_metro_pink);
				break;
			}
			try {
				Picasso.with(getActivity()).load(moment.momentInfo.attachImageLink).into((ImageView)header.findViewById(R.id.thumbnailView));
			} catch (OutOfMemoryError e) {
				
			}
			// Type 6 has no click action on the container; its tap target is the gift layout bound
			// further down.
			header.findViewById(R.id.attachContainer).setOnClickListener(null);
			break;
		case 5:
			header.findViewById(R.id.thumbnailView).setBackgroundResource(R.drawable.calendar_metro_khaki);
			header.findViewById(R.id.attachContainer).setOnClickListener(new DatingInfoClickListener(this, moment));
			break;
		
		}
		((TextView) header.findViewById(R.id.txtTitle)).setText(moment.momentInfo.attachTitle);
		
		if (!TextHelper.isEmpty(moment.momentInfo.attachDescription)) {
			if (type == 2) {
				// The formatted date is written back into the moment itself, so later reads,
				// including the moment sent by broadcastMomentAction, see the formatted text.
				moment.momentInfo.attachDescription = DateUtils2.formatParsedDate(moment.momentInfo.attachDescription, false);
			}
		}	
		((TextView) header.findViewById(R.id.txtDescription)).setText(moment.momentInfo.attachDescription);

		if (!TextHelper.isEmpty(moment.momentInfo.attachTitle)) {
			header.findViewById(R.id.txtTitle).setVisibility(View.VISIBLE);
			
			// Type 4 titles are shown in quotes and in the title colour; other types show the
			// plain title.
			if ( type == 4) {
				((TextView) header.findViewById(R.id.txtTitle)).setText("\"" + moment.momentInfo.attachTitle + "\"");	
				((TextView) header.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.title_blue));
			}	
			else {
				((TextView) header.findViewById(R.id.txtTitle)).setText(moment.momentInfo.attachTitle);
			}
		}
		else {
			header.findViewById(R.id.txtTitle).setVisibility(View.GONE);
		}
		// Type 6 always shows the gift layout and hides the description, whatever its text. Other
		// types show the description only when it is non-empty.
		if (!TextHelper.isEmpty(moment.momentInfo.attachDescription) &&
				type != 6) {
			header.findViewById(R.id.txtDescription).setVisibility(View.VISIBLE);
			header.findViewById(R.id.giftLayout).setVisibility(View.GONE);
			((TextView) header.findViewById(R.id.txtDescription)).setText(moment.momentInfo.attachDescription);
		}
		else if (type == 6) {
			header.findViewById(R.id.giftLayout).setVisibility(View.VISIBLE);
			header.findViewById(R.id.txtDescription).setVisibility(View.GONE);

			header.findViewById(R.id.giftLayout).setOnClickListener(new GiftClickListener2(this, moment));
		}
		else {
			header.findViewById(R.id.giftLayout).setVisibility(View.GONE);
			header.findViewById(R.id.txtDescription).setVisibility(View.GONE);
		}
	}

	/**
	 * Refuses with a dialog while the moment has replies disabled. Otherwise it stores the comment
	 * as reply target, sets the hint and raises the keyboard.
	 */
	private void replyToComment(MomentComment comment) {
		if (moment.momentInfo.disableReply) {
			new AlertDialog.Builder(getActivity()).setTitle("动态").setMessage("该动态已经关闭评论。").setPositiveButton(getString(R.string.ok), new NoOpDialogListener(this)).show();
		}
		else {	
			setReplyTarget(comment);
			showReplyInput();
		}
	}

	/**
	 * Swaps in a fresh adapter on each call. commentAdapter is the one deleteMenu acts on.
	 */
	void showComments(List<MomentComment> comments) {
		commentAdapter = new CommentAdapter2(this, comments);
		commentListView.setAdapter(commentAdapter);
	}

	/**
	 * The live entry appears only for a live event with a positive id while the fragment is
	 * attached; any other case hides it.
	 */
	private void bindPinButton(boolean isLive, int eventId) {
		if (isLive && getActivity() != null && eventId > 0) {
			headerView.findViewById(R.id.liveLayout).setVisibility(View.VISIBLE);
			headerView.findViewById(R.id.liveLayout).setOnClickListener(new EventLiveClickListener2(this, eventId));
		}
		else {
			headerView.findViewById(R.id.liveLayout).setVisibility(View.GONE);
		}
	}

	/**
	 * The three flags are sent as given under the "MANAGE" action. ToggleSettingsCallback receives
	 * the same values to apply after the reply.
	 */
	void manageMoment(boolean toggleDisableReply, boolean toggleTop, boolean toggleTopToFrd) {
		showLoading();
		JsonObject params = new JsonObject();
		params.addProperty("sendMessage", false);
		params.addProperty("momentId", moment.momentInfo.momentId);
		params.addProperty("action", "MANAGE");
		params.addProperty("disableReply", toggleDisableReply);
		params.addProperty("topToAll", toggleTop);
		params.addProperty("topToFocused", toggleTopToFrd);
		
		Ion.with(this)
		.load(getString(R.string.server_moment_action))
		.setJsonPojoBody(Request.newInstance(getActivity(), params))
		.as(Response.class)
		.setCallback(new ToggleSettingsCallback(this, toggleDisableReply, toggleTop, toggleTopToFrd));


	}

	/**
	 * The summaries argument does not reach the intent; the member list gets only the fixed value
	 * 9 under "members.list" and the moment id.
	 */
	void openMemberList(MemberSummary[] summaries) {
		Intent intent = new Intent(getActivity(), MemberListActivity.class);
		intent.putExtra("members.list", 9);
		intent.putExtra("momentId", moment.momentInfo.momentId);
		startActivity(intent);
	}

	/**
	 * Star ids are kept as strings, so the author id is converted before the lookup. A starred,
	 * non-system author shows action_add, which removes the star; otherwise action_favorite is
	 * shown. Does nothing until onCreateOptionsMenu has stored the set_favorite menu.
	 */
	void updateStarMenu() {
		if (optionsMenu != null)
		{
			if (UserSession.getUser().getStars().contains(String.valueOf(moment.memberInfo.memberId)) && moment.memberInfo.memberId != 0) {
				optionsMenu.findItem(R.id.action_add).setVisible(true);
				optionsMenu.findItem(R.id.action_favorite).setVisible(false);
			}
			else {
				optionsMenu.findItem(R.id.action_favorite).setVisible(true);
				optionsMenu.findItem(R.id.action_add).setVisible(false);
			}
		}
	}
	
	/**
	 * Resets pageNum so the next loadComments starts again from page 0.
	 */
	void resetAndComment(int momentId, String comment) {
		pageNum = 0;
		
		postComment(momentId, comment);
	}

	private void bindMoment(Moment moment) {

		// Any gender value other than "M" is treated as female for the age badge.
		boolean male = moment.memberInfo.gender.equals("M");
		int verifyStatus = moment.memberInfo.idVerifyStatus;
		int magazineId = moment.memberInfo.magazineId;
		int attachType = moment.momentInfo.attachType;
		// A member id and moment id both equal to -1 mark a placeholder moment.
		boolean placeHdlr = moment.memberInfo.memberId == -1 && moment.momentInfo.momentId == -1;
		boolean isSystemMoment = moment.memberInfo.memberId == 0;
		// The gift button appears only on a real, non-system moment by someone other than the
		// signed-in member. This line expects UserSession.getMember() to be non-null.
		if (moment.memberInfo.memberId != UserSession.getMember().memberId && !placeHdlr && !isSystemMoment) {
			headerView.findViewById(R.id.giftBtn).setVisibility(View.VISIBLE);
			headerView.findViewById(R.id.giftBtn).setOnClickListener(new GiftClickListener(this, moment));
		}
		else {
			headerView.findViewById(R.id.giftBtn).setVisibility(View.GONE);
		}
		
		headerView.findViewById(R.id.systemImage).setVisibility(isSystemMoment ? View.VISIBLE : View.GONE);
		
		if (isSystemMoment) {
			ImageLoader.squareLoader.loadById(R.drawable.xhn_banner_bg, (ImageView) headerView.findViewById(R.id.avatarImage), moment.memberInfo.gender, R.dimen.avatar_radius, getActivity());
			
		}
		else {
			ImageLoader.squareLoader.loadUrl(moment.memberInfo.avatarThumbnailLink, (ImageView) headerView.findViewById(R.id.avatarImage), moment.memberInfo.gender, R.dimen.avatar_radius, getActivity());
			headerView.findViewById(R.id.avatarImage).setOnClickListener(new MemberInfoClickListener4(this, moment));
		}
		
		((TextView) headerView.findViewById(R.id.txtNickName)).setText(isSystemMoment ? "小红娘" : moment.memberInfo.nickName);

		if (isSystemMoment) {
			headerView.findViewById(R.id.ageText).setVisibility(View.GONE);
		}
		else {
			headerView.findViewById(R.id.ageText).setVisibility(View.VISIBLE);
			((TextView) headerView.findViewById(R.id.ageText)).setText((male ? "♂" : "♀") + moment.memberInfo.age);
			headerView.findViewById(R.id.ageText).setBackgroundColor(male ? getActivity().getResources().getColor(R.color.align_blue) : getActivity().getResources().getColor(R.color.align_pink));	
		}
		
		// Badge precedence: a positive magazineId shows the 明星 badge before verification is
		// checked. For example, magazineId 0 with status 3 shows 认证, and status 2 shows no badge.
		if (isSystemMoment) {
			headerView.findViewById(R.id.verifyText).setVisibility(View.GONE);
		}
		else if (magazineId > 0) {
			headerView.findViewById(R.id.verifyText).setVisibility(View.VISIBLE);
			headerView.findViewById(R.id.verifyText).setBackgroundResource(R.color.star_pink);
			((TextView) headerView.findViewById(R.id.verifyText)).setText("明星");	
		}
		else if (verifyStatus > 2) {
			headerView.findViewById(R.id.verifyText).setVisibility(View.VISIBLE);
			headerView.findViewById(R.id.verifyText).setBackgroundResource(R.color.verify_blue);
			((TextView) headerView.findViewById(R.id.verifyText)).setText("认证");
		}
		else if (magazineId >= 10 && verifyStatus >= 3) {
		}	
		else {
			headerView.findViewById(R.id.verifyText).setVisibility(View.GONE);
		}

		if (MemberPermissions.mapAccRoleToFlag(moment.memberInfo.accRole ) == 1) {
			headerView.findViewById(R.id.gotyeLabel).setVisibility(View.VISIBLE);
		} else {
			headerView.findViewById(R.id.gotyeLabel).setVisibility(View.GONE);
		}

		bindPinButton(moment.momentInfo.eventLive, moment.momentInfo.eventId);

		EmojiUtils.setEmojiText(getActivity(),
				(TextView) headerView.findViewById(R.id.txtPersona),
				moment.momentInfo.description);
		// The pre-draw hook lets ContentExpandPreDrawListener act on the description once its
		// layout is known.
		headerView.findViewById(R.id.txtPersona).getViewTreeObserver()
				.addOnPreDrawListener(new ContentExpandPreDrawListener(this));

		// Shown first so that every non-zero type is visible, then hidden again for type 0.
		headerView.findViewById(R.id.attachContainer).setVisibility(View.VISIBLE);
		switch (attachType) {
		case 0:
			headerView.findViewById(R.id.attachContainer).setVisibility(View.GONE);
			break;
		default:
			bindAttachment(headerView, moment, attachType);
			break;
		}

		// One thumbnail uses the single image view; two or more use the grid. Full-size photoLinks
		// go to the click listener, while the thumbnails go to the adapter.
		if (moment.momentInfo.photoThumbnailLinks != null && moment.momentInfo.photoThumbnailLinks.size() != 0) {
			if (moment.momentInfo.photoThumbnailLinks.size() == 1) {
				headerView.findViewById(R.id.gridview).setVisibility(View.GONE);

				headerView.findViewById(R.id.singlePhoto).setVisibility(View.VISIBLE);
				
				MomentLauncher.loadThumbnail(moment, (ImageView) headerView.findViewById(R.id.singlePhoto), (FragmentActivity) getActivity());

				headerView.findViewById(R.id.singlePhoto).setOnClickListener(new PhotoClickListener2(this, moment));
			}
			else {

				List<String> photoThumnailLinks = new ArrayList<String>(moment.momentInfo.photoThumbnailLinks.size());
				photoThumnailLinks.addAll(moment.momentInfo.photoThumbnailLinks);
				
				// This path expects photoLinks to be non-null whenever there are several
				// thumbnails.
				List<String> photoLinks = new ArrayList<String>(moment.momentInfo.photoLinks.size());
				photoLinks.addAll(moment.momentInfo.photoLinks);

				headerView.findViewById(R.id.singlePhoto).setVisibility(View.GONE);
				headerView.findViewById(R.id.gridview).setVisibility(View.VISIBLE);
				

				
				((NoScrollGridView) headerView.findViewById(R.id.gridview)).setOnItemClickListener(new PhotoItemClickListener(this, photoLinks));
				
				// Counts reaching here are 2 or more. Exactly 4 gives 2 columns, a 2x2 grid; every
				// other count gives 3, so 5 photos lay out as 3 + 2.
				final int numColumns = 
						photoThumnailLinks.size() == 1 ? 1 : photoThumnailLinks.size() == 4 ? 2
								: (photoThumnailLinks.size() == 2 
								|| photoThumnailLinks.size() == 3 || photoThumnailLinks.size() == 5 
								|| photoThumnailLinks.size() == 6 || photoThumnailLinks.size() == 8
								|| photoThumnailLinks.size() == 9)	
								? 3 : 3;
				
				((NoScrollGridView) headerView.findViewById(R.id.gridview)).setNumColumns(numColumns);
				
				ImageListAdapter imageAdapter = new ImageListAdapter(photoThumnailLinks, getActivity());
				((NoScrollGridView) headerView.findViewById(R.id.gridview)).setAdapter(imageAdapter);
			}

		}
		else {
			headerView.findViewById(R.id.gridview).setVisibility(View.GONE);
			headerView.findViewById(R.id.singlePhoto).setVisibility(View.GONE);
		}

		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		((TextView) headerView.findViewById(R.id.createTimeText))
				.setText(DateUtils2.formatRelativeTimeString(moment.momentInfo.createTime));

		// Distance is shown only when the moment has GPS text, measured from the device's current
		// location.
		if (TextHelper.isEmpty(moment.momentInfo.momentGps)) {
			headerView.findViewById(R.id.distanceLabel).setVisibility(
					View.GONE);
		} else {
			headerView.findViewById(R.id.distanceLabel).setVisibility(
					View.VISIBLE);
			((TextView) headerView.findViewById(R.id.distanceLabel))
					.setText(LocationUtils
							.getDistanceText(
									LocationUtils
											.getCurrentLocation(getActivity()),
									moment.momentInfo.momentGps));

		}

		// Returns when there is no member or no administration data. The action button, position,
		// reply and like sections below then keep their layout defaults.
		if (UserSession.getMember() == null || UserSession.getMember().administration == null)
		{
			return;
		}
		boolean credit = MemberPermissions
				.hasOfficialMomentRights(moment.momentInfo.cityId);

		// The same followBtn is reused: delete for one's own moment, select for a system moment
		// when the member holds official rights for its city, follow otherwise.
		if (moment.memberInfo.memberId == UserSession.getMember().memberId) {
			bindManageButton(moment);
		} else if (credit && isSystemMoment) {
			bindMatchButton(moment);
		} else {
			
			// System moments without official rights get the button hidden, although its label and
			// listener are still bound.
			if (isSystemMoment) {
				headerView.findViewById(R.id.followBtn).setVisibility(View.GONE);
			}
			
			bindFollowButton(moment);
		}

		if (TextHelper.isEmpty(moment.momentInfo.positionTitle)
				|| TextHelper.isEmpty(moment.momentInfo.positionGps)) {
			headerView.findViewById(R.id.positionLayout).setVisibility(
					View.GONE);
		} else {
			headerView.findViewById(R.id.positionLayout).setVisibility(
					View.VISIBLE);
			((TextView) headerView.findViewById(R.id.positionTitle))
					.setText(moment.momentInfo.positionTitle);
			headerView.findViewById(R.id.positionLayout).setOnClickListener(
					new LocationShareClickListener(this, moment));
		}

		// Hidden only for system moments with replies disabled, the same rule setupViews uses for
		// the input panel.
		if (isSystemMoment && moment.momentInfo.disableReply) {
			headerView.findViewById(R.id.replyBtn).setVisibility(View.GONE);
		}
		else {
			headerView.findViewById(R.id.replyBtn).setVisibility(View.VISIBLE);
		}
		((TextView) headerView.findViewById(R.id.replyCount)).setText(""
				+ moment.momentInfo.replyCount);

		MemberCacheDao2.getInstance(getActivity());

		// Defaults to true when the LIKE extra is absent. The state is mirrored in the icon and
		// stored as a Boolean tag on the view.
		liked = getActivity().getIntent().getBooleanExtra("LIKE", true);
		if (liked) {
			((ImageView) headerView.findViewById(R.id.list_like_view))
					.setImageResource(R.drawable.heart_stroke_aqua);
			headerView.findViewById(R.id.list_like_view).setTag(Boolean.valueOf(true));
		} else {
			((ImageView) headerView.findViewById(R.id.list_like_view))
					.setImageResource(R.drawable.heart_stroke);
			headerView.findViewById(R.id.list_like_view).setTag(Boolean.valueOf(false));

		}

		if (moment.momentInfo.likeCount > 0) {
			((TextView) headerView.findViewById(R.id.like_count_view))
					.setText(moment.momentInfo.likeCount + "");
		} else {
			((TextView) headerView.findViewById(R.id.like_count_view))
					.setText("");
		}

		headerView.findViewById(R.id.likeContainer).setOnClickListener(
				new MomentLikeClickListener(this, moment));

		// This block sets the final label: a count of 0 shows 赞, any other count shows the number,
		// for example 3 shows "3".
		if (moment.momentInfo.likeCount == 0) {
			((TextView) headerView.findViewById(R.id.like_count_view))
					.setText("赞");
		} else {
			((TextView) headerView.findViewById(R.id.like_count_view))
					.setText(moment.momentInfo.likeCount + "");

		}

	}

	/**
	 * Despite the parameter name, takes a comment. Its id, nickname, text and author are stored
	 * for postComment, buildComment and the input hint.
	 */
	void setReplyTarget(MomentComment moment) {
		replyCommentId = moment.commentId;
		replyNickName = moment.nickName;
		replyCommentContent = moment.commentContent;
		replyMemberId = moment.memberId;
	}

	/**
	 * Sends the current replyCommentId (0 when there is no target) and the whisper flag with the
	 * text. CommentPostCallback2 receives the text to handle the result.
	 */
	private void postComment(int momentId, final String comment) {
		MobclickAgent.onEvent(getActivity(), "MOMENT_Comment");
		JsonObject params = new JsonObject();
		showLoading();

		params.addProperty("momentId", momentId);
		params.addProperty("replyCommentId", replyCommentId);
		params.addProperty("commentContent", comment);
		params.addProperty("whisper", whisper);

		Ion.with(getActivity())
				.load(getString(R.string.server_commentSaveAction))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(Response.class)
				.setCallback(new CommentPostCallback2(this, comment));

	}

	private void bindFollowButton(Moment moment) {
		((TextView) headerView.findViewById(R.id.followBtn))
				.setText(getString(R.string.attention_prompt));

		headerView.findViewById(R.id.followBtn).setOnClickListener(
				new MomentEditClickListener(this, moment));
	}

	private void bindManageButton(Moment moment) {
		((TextView) headerView.findViewById(R.id.followBtn))
				.setText(getString(R.string.delete));

		headerView.findViewById(R.id.followBtn).setOnClickListener(
				new MomentDeleteClickListener(this, moment));
	}

	private void bindMatchButton(Moment moment) {
		((TextView) headerView.findViewById(R.id.followBtn))
				.setText(getString(R.string.select_prompt));
		headerView.findViewById(R.id.followBtn).setOnClickListener(
				new MomentOptionClickListener(this, moment));
	}

	/**
	 * A new popup is created on each call, so isShowing is checked on that fresh instance. The
	 * popup shows only while the fragment has a view to anchor to.
	 */
	void showSharePopup(Moment moment) {
		sharePopup = new MomentSettingsPopup(moment, category,
				getActivity(), momentListener, commentListener);
		if (!sharePopup.isShowing()) {
			sharePopup.setAnimationStyle(R.style.PopupWindowAnimation);
			if (getView() != null) {
				sharePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
			}
		}
	}

	/**
	 * Resets the reply target, so the next postComment sends replyCommentId 0 and buildComment
	 * attaches no reply data.
	 */
	void clearReplyTarget() {
		replyCommentId = 0;
		replyCommentContent = null;
		replyMemberId = 0;
		replyNickName = null;
	}

	/**
	 * Deletes through the shared moment endpoint with the "REMOVE" action; MomentSaveCallback gets
	 * the moment for the result.
	 */
	void deleteMoment(final Moment moment) {
		MobclickAgent.onEvent(getActivity(), "MOMENT_Delete");
		JsonObject params = new JsonObject();
		params.addProperty("momentId", moment.momentInfo.momentId);
		params.addProperty("action", "REMOVE");
		params.addProperty("sendMessage", false);
		showLoading();

		Ion.with(getActivity())
				.load(getString(R.string.server_moment_action))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(Response.class)
				.setCallback(new MomentSaveCallback(this, moment));
	}

	/**
	 * Field initialisers run before the constructor body, so the listener already holds this
	 * fragment when the popup is built.
	 */
	ConfirmCallback momentListener = new MomentRefreshTask(
			this);

	List<MomentComment> comments = new ArrayList<MomentComment>();

	/**
	 * Resets the footer label and requests page pageNum. It needs footerView, so it can run only
	 * after setupViews has inflated it.
	 */
	void loadComments() {
		JsonObject request = new JsonObject();
		showLoading();
		((TextView) footerView.findViewById(R.id.addComments))
				.setText(getString(R.string.add_more_comments));
		request.addProperty("pageNum", pageNum);
		request.addProperty("momentId", moment.momentInfo.momentId);
		Ion.with(getActivity())
				.load(getString(R.string.server_commentListAction))
				.setJsonPojoBody(Request.newInstance(getActivity(), request))
				.as(Response.class).setCallback(new CommentListCallback(this));
	}

	SettingsCallback commentListener = new CommentToggleListener(this);
	/**
	 * Private and not assigned anywhere in this class, so loadCommentPage always sends page 0.
	 */
	private int commentPage;
	private final int modeNone;
	private final int modeReply;

	/**
	 * Hides the header's inner container and looks up the footer container before binding the
	 * moment. It then requests a page under the comment-page endpoint, handled by
	 * MemberListCallback2.
	 */
	private void loadCommentPage() {
		showLoading();

		
		
		if (headerContainer == null)
		{
			headerContainer = (LinearLayout)headerView.findViewById(R.id.headerContainer);
		}
		
		headerContainer.setVisibility(View.GONE);

		footerContainer = (LinearLayout)headerView.findViewById(R.id.footerContainer);
		
		bindMoment(moment);
		JsonObject params = new JsonObject();
		params.addProperty("pageNum", commentPage);
		params.addProperty("momentId", moment.momentInfo.momentId);
		Ion.with(getActivity())
				.load(getString(R.string.server_commentPageAction))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(Response.class).setCallback(new MemberListCallback2(this));
	}

	/**
	 * toggleSoftInput flips the keyboard state rather than forcing it open. Focus then moves to
	 * the comment box.
	 */
	private void showReplyInput() {
		updateReplyHint();

		final InputMethodManager manager = ((InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE));

		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		commentInput.requestFocus();
	}

	/**
	 * The emoji panel is looked up from the activity, not the root view, and hidden so it does not
	 * sit beside the keyboard.
	 */
	private void updateReplyHint() {
		commentInput.setHint("回复  " + replyNickName + ":");
		if (inputLayout == null) {
			inputLayout = (FrameLayout) getActivity().findViewById(
					R.id.emojiLayout);
		}
		if (inputLayout.getVisibility() != View.GONE) {
			inputLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Tells other screens which moment changed, at which row and in which list type. Nothing is
	 * sent once the fragment has left its activity.
	 */
	void broadcastMomentAction() {
		Intent intent = new Intent();
		intent.setAction("com.quavario.action.MOMENT_ACTION");
		intent.putExtra("moment", moment);
		intent.putExtra("POSITION", position);
		intent.putExtra(Moment.MOMENT_LIST_TYPE, momentListType);
		if (getActivity() != null) {
			getActivity().sendBroadcast(intent);
		}
	}

	/** Builds the screen once a moment fetched by id has arrived. */
	void initView(LayoutInflater inflater, ViewGroup container) {
		setupViews(inflater, container);
		// Rebuilds the menu, since onCreateOptionsMenu inflates nothing while moment is still
		// null.
		getActivity().invalidateOptionsMenu();
	}

	/** Hides the keyboard and the emoji panel. */
	void clearFocus() {
		// The null checks cover moments whose input panel was never bound, such as system moments
		// with replies disabled.
		keyboardVisible = false;
		commentPending = false;
		if (inputLayout != null) {
			inputLayout.setVisibility(View.GONE);
		}
		if (commentInput != null) {
			commentInput.clearFocus();
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		}
	}

	/** Asks to delete the comment at position. */
	void deleteMenu(int position) {
		// Acts on commentAdapter, which is null until showComments has run.
		new DeleteCommentClickListener(commentAdapter, position).onClick(null);
	}

	/** Comments are refused while the moment has replies disabled. */
	boolean canSubmit() {
		if (moment.momentInfo.disableReply) {
			showDialog("动态", "该动态已经关闭评论。");
			return false;
		}
		return true;
	}

	/**
	 * Copies the mode constants into the final instance fields.
	 */
	public MomentDetailFragment() {
		modeNone = MODE_NONE;
		modeReply = MODE_REPLY;
	}

	public void likeMoment(final int momentId, final int like,
			final View likeView) {
		
		// Only like == 1 counts as a like; any other value sends "UNLIKE", and only likes are
		// logged to analytics.
		if (1 == like)
		{
			MobclickAgent.onEvent(getActivity(), "MOMENT_Like");
		}
		
		JsonObject params = new JsonObject();

		params.addProperty("sendMessage", sendMessage);
		params.addProperty("momentId", momentId);
		params.addProperty("action", like == 1 ? "LIKE" : "UNLIKE");
		Ion.with(this).load(getString(R.string.server_moment_action))
				.setJsonPojoBody(Request.newInstance(getActivity(), params))
				.as(Response.class)
				.setCallback(new LikeCallback(this, like, momentId, likeView));
	}

	/**
	 * Updates the views passed in and their twins inside headerContainer, so both show the same
	 * state. A likeCount of 0 or less shows 赞 in place of a number.
	 */
	public void updateLikeViews(View textView, View imageView, int likeCount,
			int like) {

		if (headerContainer == null)
		{
			headerContainer = (LinearLayout)headerView.findViewById(R.id.headerContainer);
		}

		if (like == 1) {
			((ImageView) imageView).setImageDrawable(getResources().getDrawable(
					R.drawable.heart_stroke_aqua));
			((ImageView)headerContainer.findViewById(R.id.likeIcon)).setImageDrawable(getResources().getDrawable(
					R.drawable.heart_stroke_aqua));
		} else {
			((ImageView) imageView).setImageDrawable(getResources().getDrawable(
					R.drawable.heart_stroke));
			((ImageView)headerContainer.findViewById(R.id.likeIcon)).setImageDrawable(getResources().getDrawable(
					R.drawable.heart_stroke));
		}
		if (likeCount > 0) {
			((TextView) textView).setText(likeCount + "");
			((TextView)headerContainer.findViewById(R.id.txtLikeCount)).setText(likeCount + "");
		} else {
			((TextView) textView).setText("赞");
			((TextView)headerContainer.findViewById(R.id.txtLikeCount)).setText("赞");
		}
	}

	/**
	 * The report types come from a string array resource; ComplaintTypeListener receives the
	 * chosen index along with the moment.
	 */
	public void showReportDialog(final Moment moment) {
		new AlertDialog.Builder(getActivity()).setTitle("选择举报类型")
				.setItems(R.array.report_types4, new ComplaintTypeListener(this, moment))
				.setNegativeButton(R.string.cancel, new DismissDialogListener2(this)).show();
	}

	protected void showImages(List<String> photos, int index) {
		// The gallery opens only for members that MemberPermissions.canViewMember accepts. Everyone else
		// gets an explanation dialog.
		if (!MemberPermissions.canViewMember(UserSession.getMember())) {
			showDialog("无法查看", "请确认您的头像已经通过验证并且已经上传2张以上图片");
		} else {
			// The array is sized to the list so toArray fills it instead of allocating another
			// one.
			String[] imageUrls = new String[photos.size()];

			Intent intent = new Intent(getActivity(), ImageGalaryActivity.class);

			intent.putExtra("images", photos.toArray(imageUrls));
			intent.putExtra("title", "");
			intent.putExtra("index", index);
			startActivity(intent);
		}
	}

	/**
	 * Inflates nothing while moment is null. The author gets menu_myself, which is not stored, so
	 * updateStarMenu leaves it alone. System moments get no menu, and other authors get
	 * set_favorite.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    // Inflate the menu; this adds items to the action bar if it is present.
		if (moment != null)
		{
			super.onCreateOptionsMenu(menu, inflater);
			if (moment.memberInfo.memberId == UserSession.getMember().memberId)
			{
				getActivity().getMenuInflater().inflate(R.menu.menu_myself, menu);
			}
			else if (moment.memberInfo.memberId != 0) {
				getActivity().getMenuInflater().inflate(R.menu.set_favorite, menu);
				optionsMenu = menu;
				updateStarMenu();
			}
		}
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// The host activity must be a BaseDialogActivity for the title cast. A missing title falls
		// back by list type, and an OutOfMemoryError during setup yields no view.
		try {
			String title = getActivity().getIntent().getStringExtra("title");
			screenWidth = ScreenUtils.getScreenWidth(getActivity());
			rootView = inflater.inflate(R.layout.fragment_moment_detail,
					container, false);

			if (getActivity() == null) {
				return null;
			}
			moment = (Moment) getActivity().getIntent().getParcelableExtra("moment");

			position = getActivity().getIntent().getIntExtra("POSITION", -1);
			momentListType = getActivity().getIntent().getIntExtra(
					Moment.MOMENT_LIST_TYPE, 0);
			if (TextHelper.isEmpty(title)) {
				if (momentListType == Moment.CATEGORY) {
					title = getActivity().getString(R.string.moment_category);
				} else if (momentListType == Moment.EVENT) {
					title = getActivity().getString(R.string.moment_detail);
				} else {
					title = getActivity().getString(R.string.moment_category2);
				}
			}

			((BaseDialogActivity) getActivity()).getSupportActionBar()
					.setTitle(title);

			momentId = getActivity().getIntent().getIntExtra("MOMENT_ID", -2);

			category = (CategoryInfo) getActivity().getIntent().getParcelableExtra("category");

			// With no moment and no MOMENT_ID the screen closes with a toast. Any id above -2,
			// even -1, is fetched, and a parcelled moment is shown directly.
			if (moment == null && momentId == -2) {
				ToastHelper.showToast("获取动态失败", getActivity());
				getActivity().finish();
			} else if (moment == null && momentId > -2) {
				loadMoment(momentId, inflater, container);
			} else if (moment != null) {
				setupViews(inflater, container);
			}
			this.setHasOptionsMenu(true);
			return rootView;
		} catch (OutOfMemoryError e) {
			
			return null;
		}

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // action_add is only visible when the author is already starred (see updateStarMenu), so
	        // choosing it removes the star. action_favorite adds it.
	        case R.id.action_add:
	        	updateCollection(moment.memberInfo.memberId, "REMOVE");
	            break;
	        case R.id.action_favorite:
	        	updateCollection(moment.memberInfo.memberId, "ADD");
	            break;
	        // Opens the screen for posting a new moment. Every case falls through to the
	        // superclass call.
	        case R.id.action_moments:
				Intent intent = new Intent(getActivity(),
						ReleaseMomentActivity.class);
				startActivity(intent);
            break;
	        }

	    return super.onOptionsItemSelected(item);
	}
}
