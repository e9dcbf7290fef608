/*
 * Supplies list rows for a moment's comments in MomentDetailFragment. getView sets the fragment's
 * pendingReply from whether the viewer owns the moment, inflates a swipe row and hides whisper
 * comments. bindView fills the avatar, name, badges, text, time and quoted reply, then chooses
 * which of the block, unblock and delete buttons show. bindSwipe wires the slide-out menu, while
 * onSwipeOpened and clearOpenLayout track one opening menu across rows. Button clicks go to
 * listener objects that hold this adapter and the row position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MomentComment;
import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.List;

class CommentAdapter2 extends BaseAdapter {

	/**
	 * The slide-out menu of the row that last started opening; it is only touched inside the two
	 * synchronized methods.
	 */
	private View openLayout = null;
	/**
	 * Stays null when the constructor is given null; getCount then reports 0 rows.
	 */
	List<MomentComment> comments;
	final MomentDetailFragment fragment;

	/**
	 * 
	 * @param fragment
	 *            the current fragment
	 * @param comments
	 *            the comment list information
	 */
	CommentAdapter2(MomentDetailFragment fragment, List<MomentComment> comments) {
		super();
		this.fragment = fragment;
		if (comments != null) {
			this.comments = comments;
		}
	}

	/**
	 * block the member
	 */
	private void bindBlockListener(int position, LinearLayout block) {
		block.setOnClickListener(new BlockClickListener(this, position));
	}

	/**
	 * bind swipe listener
	 */
	private void bindSwipe(final View view, final MomentComment momentComment) {
		// use swipe layout library to do the slide menu.
		SwipeLayout swipeLayout = (SwipeLayout) ViewFinder.findCachedView(view,
				R.id.cellswipe);
		// Rows without a swipe layout instead let the content area take the click, which sets the
		// reply target.
		if (swipeLayout != null) {
			swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
			swipeLayout.addDrag(
					SwipeLayout.DragEdge.Right,
					swipeLayout.findViewById(R.id.opendelete));
			// The tag marks a recycled row that already has a CommentSwipeListener, so binding it
			// again adds no second listener; the surface click is set anew on each bind because
			// the comment changes.
			if (swipeLayout.getTag(R.id.cellswipe) == null) {
				swipeLayout.addSwipeListener(new CommentSwipeListener(this));
				swipeLayout.setTag(R.id.cellswipe, Boolean.TRUE);
			}
			swipeLayout.getSurfaceView().setOnClickListener(
					new SurfaceClickListener(this, momentComment));
		} else {
			View contentLayout = view.findViewById(R.id.layoutContent);
			contentLayout.setOnClickListener(new DeleteClickListener(this,
					momentComment));
		}
	}

	/**
	 * fill the row with the comment and set up its action buttons
	 */
	private void bindView(View view, MomentComment comment, int position) {
		if (comment != null) {
			// With no thumbnail a bundled placeholder is chosen by gender: "M" gives icon_demo2,
			// and anything else, including null, gives icon_demo1.
			if (TextHelper.isEmpty(comment.avatarThumbnailLink)) {
				Picasso picasso = Picasso.with(fragment.getActivity());
				int avater = "M".equals(comment.gender) ? R.drawable.icon_demo2
						: R.drawable.icon_demo1;
				RequestCreator creator = picasso.load(avater);
				creator.into(
						(ImageView) ViewFinder.findCachedView(view,
								R.id.imgAvatar));
			} else {
				ImageLoader.squareLoader.loadUrl(comment.avatarThumbnailLink,
						(ImageView) ViewFinder
								.findCachedView(view, R.id.imgAvatar),
						comment.gender, R.dimen.icon_demo,
						fragment.getActivity());
			}

			ViewFinder.findCachedView(view, R.id.imgAvatar).setOnClickListener(
					new OpenMemberListener(this, position));
			((TextView) view.findViewById(R.id.memberName))
					.setText(comment.nickName);
			// An idVerifyStatus above 2, for example 3, colors the name by gender; 2 or lower
			// gives the third color.
			if (comment.idVerifyStatus > 2) {
				((TextView) view.findViewById(R.id.memberName))
						.setTextColor(("M".equals(comment.gender)) ? fragment.getResources().getColor(
								R.color.member_zuanshi)
								: fragment.getResources()
										.getColor(R.color.member_zuanshi2));
			} else {
				((TextView) view.findViewById(R.id.memberName))
						.setTextColor(fragment.getResources().getColor(
								R.color.member_zuanshi3));
			}
			// Only flag 1 shows the admin badge; every other mapped value hides it.
			int flag = MemberPermissions.mapAccRoleToFlag(comment.accRole);
			if (flag == 1) {
				((TextView) ViewFinder.findCachedView(view,
						R.id.adminFlag)).setVisibility(View.VISIBLE);
			} else {
				((TextView) ViewFinder.findCachedView(view,
						R.id.adminFlag)).setVisibility(View.GONE);
			}
			// magazineId above 0 wins over verification, so a comment with magazineId 5 and
			// idVerifyStatus 3 shows the zhaoping label, not the real-name one.
			if (comment.magazineId > 0) {
				((TextView) ViewFinder.findCachedView(view,
						R.id.vFlag)).setText(fragment
						.getString(R.string.zhaoping));
				((TextView) ViewFinder.findCachedView(view,
						R.id.vFlag)).setBackgroundResource(R.color.view_sizeless);
				((TextView) ViewFinder.findCachedView(view,
						R.id.vFlag)).setVisibility(View.VISIBLE);
			} else if (comment.idVerifyStatus > 2) {
				((TextView) ViewFinder.findCachedView(view,
						R.id.vFlag)).setText(R.string.memeber_real_name);
				((TextView) ViewFinder.findCachedView(view,
						R.id.vFlag)).setBackgroundResource(R.color.cell_userv_view_bg);
				((TextView) ViewFinder.findCachedView(view,
						R.id.vFlag)).setVisibility(View.VISIBLE);
			} else {
				((TextView) ViewFinder.findCachedView(view,
						R.id.vFlag)).setVisibility(View.GONE);
			}
			EmojiUtils.setEmojiText(fragment.getActivity(),
					(TextView) view.findViewById(R.id.txtMainContent),
					comment.commentContent);

			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			// A time that fails to format is only logged, which leaves the earlier text in a
			// recycled row.
			try {
				String time = DateUtils2
						.formatRelativeTimeString(comment.createTime);
				((TextView) ViewFinder.findCachedView(view,
						R.id.txtTime)).setText(time);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The quoted reply shows only when the comment is not a whisper and the reply, its
			// name and its content are all non-null.
			if (comment.isWhisper
					|| comment.replyComment == null
					|| comment.replyComment.nickName == null
					|| comment.replyComment.commentContent == null) {
				ViewFinder.findCachedView(view, R.id.replyContentLayout)
						.setVisibility(View.GONE);
			} else {
				ViewFinder.findCachedView(view, R.id.replyContentLayout)
						.setVisibility(View.VISIBLE);
				((TextView) ViewFinder.findCachedView(view,
						R.id.replyName)).setText(comment.replyComment.nickName);
				EmojiUtils.setEmojiText(fragment.getActivity(),
						(TextView) view.findViewById(R.id.replyContent),
						comment.replyComment.commentContent);
			}

			LinearLayout delete = (LinearLayout) ViewFinder.findCachedView(view,
					R.id.layoutDelete);
			LinearLayout block = (LinearLayout) ViewFinder.findCachedView(view,
					R.id.layoutBlock);
			LinearLayout unblock = (LinearLayout) ViewFinder.findCachedView(view,
					R.id.layoutUnblock);
			View vertical = ViewFinder.findCachedView(view, R.id.opendelete_vertical);
			// All three listeners are rebound on each call, so a recycled view acts on its current
			// position.
			bindDeleteListener(position, delete);
			bindUnblockListener(position, unblock);
			bindBlockListener(position, block);
			// pendingReply 0 means the viewer wrote the moment. Without a member or its
			// administration data the method returns here, and the buttons keep whatever
			// visibility the recycled row had.
			if (fragment.pendingReply == 0) {
				if (UserSession.getMember() == null
						|| UserSession.getMember().administration == null) {
					return;
				}
				int memberId = UserSession.getMember().memberId;
				int commentMemberId = comments.get(position).memberId;
				// Another member's comment gets block or unblock plus delete, unless the moment is
				// a system moment and the viewer has accRole 11 with officalMoment set. In that
				// case, or on the viewer's own comment, only delete shows.
				if ((!fragment.isSystemMoment
						|| UserSession.getMember().accRole != 11 || !UserSession
						.getMember().administration.officalMoment)
						&& memberId != commentMemberId) {
					if (UserSession.getUser() == null) {
						return;
					}
					// The block list holds member ids as strings, so the id is converted before
					// the lookup; a member already listed gets unblock instead of block.
					if (UserSession.getUser().getBlocks()
							.contains(String.valueOf(commentMemberId))) {
						setButtonsVisibility(block, false, unblock, true, delete,
								true, vertical, true);
					} else {
						setButtonsVisibility(block, true, unblock, false, delete,
								true, vertical, true);
					}
				} else {
					setButtonsVisibility(block, false, unblock, false, delete,
							true, vertical, false);
				}
			}
			// With pendingReply 1 the viewer's own comment shows only delete, and any other
			// comment shows no buttons.
			if (UserSession.getUser() != null) {
				if (fragment.pendingReply == 1
						&& comments.get(position).memberId == UserSession
								.getUser().memberId) {
					setButtonsVisibility(block, false, unblock, false, delete,
							true, vertical, false);
				} else if (fragment.pendingReply == 1
						&& comments.get(position).memberId != UserSession
								.getUser().memberId) {
					setButtonsVisibility(block, false, unblock, false, delete,
							false, vertical, false);
				}
			}

		}
	}

	/**
	 * set the buttons visibility
	 */
	private void setButtonsVisibility(LinearLayout block, boolean blockVisibility,
			LinearLayout unblock, boolean unblockVisible, LinearLayout delete,
			boolean deleteVisible, View vertical, boolean verticalVisible) {
		// Each flag maps true to VISIBLE and false to GONE, so a hidden button takes no space in
		// the menu.
		if (blockVisibility) {
			block.setVisibility(View.VISIBLE);
		} else {
			block.setVisibility(View.GONE);
		}

		if (unblockVisible) {
			unblock.setVisibility(View.VISIBLE);
		} else {
			unblock.setVisibility(View.GONE);
		}

		if (deleteVisible) {
			delete.setVisibility(View.VISIBLE);
		} else {
			delete.setVisibility(View.GONE);
		}

		if (verticalVisible) {
			vertical.setVisibility(View.VISIBLE);
		} else {
			vertical.setVisibility(View.GONE);
		}
	}

	/**
	 * delete comment
	 */
	private void bindDeleteListener(int position, LinearLayout delete) {
		delete.setOnClickListener(new DeleteCommentClickListener(this, position));
	}

	/**
	 * unblock the member
	 */
	private void bindUnblockListener(int position, LinearLayout unblock) {
		unblock.setOnClickListener(new UnblockClickListener(this, position));
	}

	/**
	 * clear open layout
	 */
	public synchronized void clearOpenLayout() {
		openLayout = null;
	}

	/**
	 * hide the previously opened menu and remember the one of this layout
	 */
	public synchronized void onSwipeOpened(SwipeLayout layout) {
		// When a different row starts opening, the previous row's menu is hidden; opening the same
		// row again leaves it visible.
		if (openLayout != null && !layout.findViewById(R.id.opendelete).equals(openLayout)) {
			openLayout.setVisibility(View.GONE);
		}
		openLayout = layout.findViewById(R.id.opendelete);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when a row before them is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (UserSession.getMember() == null) {
			convertView = null;
		} else {
			// pendingReply is recomputed on each getView call, before bindView reads it: 0 when
			// the viewer wrote the moment, 1 otherwise.
			if (fragment.moment.memberInfo.memberId == UserSession.getMember().memberId) {
				fragment.pendingReply = 0;
			} else {
				fragment.pendingReply = 1;
			}
			MomentComment momentComment = comments.get(position);
			if (convertView == null) {
				convertView = fragment.getActivity()
						.getLayoutInflater()
						.inflate(R.layout.moment_details_swipe_item, null);
			}
			// A whisper comment keeps its row but is hidden and not bound.
			if (momentComment.isWhisper) {
				convertView.setVisibility(View.GONE);
			} else {
				convertView.setVisibility(View.VISIBLE);
				bindView(convertView, momentComment, position);
				bindSwipe(convertView, momentComment);
			}
		}
		return convertView;
	}
}
