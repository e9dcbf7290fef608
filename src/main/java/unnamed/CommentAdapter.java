/*
 * Binds a CommentFragment's comment list to swipe_list_item rows. Each row shows the avatar,
 * badge, a nickname colored by verification and gender, emoji-rendered content, a relative time
 * and an optional reply prefix. Each row also wires listeners for opening the member, replying,
 * blocking and unblocking. Which of the block, unblock and reply buttons appear depends on the
 * logged-in user, viewerRole and the user's block list. Rows with a SwipeLayout get a right-edge
 * menu; the adapter tracks the one open menu, so opening another hides the previous one.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.DatingComment;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    /**
     * Fragment that supplies the activity, resources, viewerRole and the shared avatarView field.
     */
    final CommentFragment owner;

    /**
     * The initial empty list is replaced by the constructor argument, which is stored as a
     * reference. Changes the caller makes to that list therefore show up in getCount and getView.
     */
    List<DatingComment> comments = new ArrayList<DatingComment>();
    int listType;
    Context context;
    /**
     * Covert View记录只能打开一个
     */
    private View openSwipeView = null;
    int viewMode;

    /**
     * Fragment on which the reply listeners open the reply box; it is stored separately from owner
     * and comes from the last constructor argument.
     */
    CommentFragment parent;

    public CommentAdapter(CommentFragment owner, List comments, Context context, int type, int viewMode, CommentFragment fragment) {
        super();
        this.owner = owner;
        this.comments = comments;
        this.context = context;
        this.listType = type;
        this.viewMode = viewMode;
        parent = fragment;
    }

    private void bindBlockClick(int position, LinearLayout blockButton) {
        blockButton.setOnClickListener(new BlockConfirmListener(this, position));
    }

    /**
     * Fills one row for comments[position]. Views come from ViewFinder.findCachedView on a
     * possibly recycled row, so each badge, color and visibility is set explicitly on every call;
     * otherwise a reused row would keep the previous comment's state. The first button block reads
     * owner.viewerRole and the second reads the viewerRole argument; getView passes
     * owner.viewerRole, so the two agree.
     */
    private void bindComment(View view, final int position, int viewerRole) {
        final DatingComment comment = comments.get(position);
        // The avatar view is stored on the fragment field, so after binding it refers to the last
        // row bound.
        owner.avatarView = (ImageView) ViewFinder
                .findCachedView(view, R.id.avatar_img_view);
        ImageLoader.squareLoader.loadUrl(
                comment.avatarThumbnailLink, owner.avatarView,
                comment.gender, R.dimen.avatar_size_small, owner.getActivity());

        owner.avatarView.setOnClickListener(new OpenCommentMemberListener(this, comment));
        TextView nickNameView = (TextView) ViewFinder.findCachedView(
                view, R.id.nick_name);
        TextView contentView = (TextView) ViewFinder.findCachedView(
                view, R.id.content);
        TextView replyNameView = (TextView) ViewFinder.findCachedView(
                view, R.id.reply_nick_name);
        TextView dateView = (TextView) ViewFinder.findCachedView(
                view, R.id.create_date);

        TextView badgeView = (TextView) ViewFinder.findCachedView(view, R.id.top_badge);
        TextView funcRoleFlagView = (TextView) ViewFinder.findCachedView(view, R.id.func_role_flag);
        // Badge precedence: a positive magazineId wins over idVerifyStatus 3. With neither, the
        // badge is INVISIBLE, so it keeps its space and the row layout does not shift.
        if (comment.magazineId > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBackgroundColor(owner.getResources().getColor(R.color.MC_bg_color));
            badgeView.setText("明星");
        } else if (comment.idVerifyStatus == 3) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBackgroundColor(owner.getResources().getColor(R.color.VIP_MEMBER_bg_color));
            badgeView.setText("认证");
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }

        // The role flag shows only when MemberPermissions maps accRole to 1.
        if (MemberPermissions.mapAccRoleToFlag(comment.accRole) == 1) {
            funcRoleFlagView.setVisibility(View.VISIBLE);
        } else {
            funcRoleFlagView.setVisibility(View.INVISIBLE);
        }

        nickNameView.setText(comment.nickName);
        // Any status above 2 colors the name by gender: "M" gets the man color, and every other
        // value, including null, gets the woman color.
        if (comment.idVerifyStatus > 2) {
            if ("M".equals(comment.gender)) {
                nickNameView.setTextColor(owner.getResources().getColor(R.color.nickname_vip_man_text_color));
            } else {
                nickNameView.setTextColor(owner.getResources().getColor(R.color.nickname_vip_woman_text_color));
            }
        } else {
            nickNameView.setTextColor(owner.getResources().getColor(R.color.default_text_color));
        }

        List<String> emojiValues = new ArrayList<String>();
        // Emoji keys are cached in the static EmojiPanel.emojiValues. A null or empty cache
        // triggers a load with the emoji_prefix string, and the result is stored back for later
        // rows.
        if (EmojiPanel.emojiValues != null
                && EmojiPanel.emojiValues.size() != 0) {
            emojiValues = EmojiPanel.emojiValues;
        } else {
            emojiValues = EmojiUtils.loadEmojiKeys(context,
                            context.getString(R.string.emoji_prefix));
            EmojiPanel.emojiValues = emojiValues;
        }

        // The regex is rebuilt from the keys on every bind before the content is turned into a
        // Spannable.
        String emojiRegex = EmojiUtils.buildEmojiRegex(emojiValues);
        Spannable emojiSpan = EmojiUtils.buildEmojiSpannable(owner.getActivity(),
                comment.commentContent, emojiRegex);

        contentView.setText(emojiSpan);
        dateView.setText(DateUtils2.formatRelativeTimeString(comment.createTime));
        // The reply layout and the reply name are toggled together; GONE removes their space when
        // the comment has no reply.
        if (comment.replyComment == null) {
            ViewFinder.findCachedView(view, R.id.reply_layout).setVisibility(
                    View.GONE);
            replyNameView.setVisibility(View.GONE);
        } else {
            ViewFinder.findCachedView(view, R.id.reply_layout).setVisibility(
                    View.VISIBLE);
            replyNameView.setVisibility(View.VISIBLE);
            replyNameView.setText(comment.replyComment.nickName + ": ");
        }

        LinearLayout replyMember = (LinearLayout) ViewFinder.findCachedView(
                view, R.id.reply_member_layout);
        LinearLayout addBlock = (LinearLayout) ViewFinder.findCachedView(view, R.id.add_block_layout);
        LinearLayout removeBlock = (LinearLayout) ViewFinder.findCachedView(view, R.id.remove_block_layout);
        View vBtnSplitLine = ViewFinder.findCachedView(view, R.id.v_btn_split);

        bindReplyClick(position, replyMember);
        bindUnblockClick(position, removeBlock);
        bindBlockClick(position, addBlock);
        // Button visibility is changed only when UserSession has a user.
        if(UserSession.getUser() != null) {
            // viewerRole 0: on the user's own comment only reply shows, without the split line. On
            // a member already in the block list, compared as a String id, unblock and reply show.
            // Anyone else gets block and reply. For example, commentMemberId 42 with blocks ["42"]
            // shows unblock.
            if (owner.viewerRole == 0) {
                int selfMemberId = UserSession.getUser().memberId;
                int commentMemberId = comments.get(position).memberId;
                if(selfMemberId == commentMemberId) {
                    setButtonVisibility(addBlock, false, removeBlock, false, replyMember, true, vBtnSplitLine, false);
                } else {
                    List<String> blockList = UserSession.getUser().getBlocks();
                    if (blockList.contains(String.valueOf(commentMemberId))) {
                        setButtonVisibility(addBlock, false, removeBlock, true, replyMember, true, vBtnSplitLine, true);
                    } else {
                        setButtonVisibility(addBlock, true, removeBlock, false, replyMember, true, vBtnSplitLine, true);
                    }
                }
            }

            // viewerRole 1: only reply shows on the user's own comment, and no button shows on
            // anyone else's. For other roles this block changes nothing.
            if (UserSession.getUser() != null) {
                if (viewerRole == 1
                        && comments.get(position).memberId == UserSession
                        .getUser().memberId) {
                    setButtonVisibility(addBlock, false, removeBlock, false, replyMember, true, vBtnSplitLine, false);
                } else if (viewerRole == 1
                        && comments.get(position).memberId != UserSession
                        .getUser().memberId) {
                    setButtonVisibility(addBlock, false, removeBlock, false, replyMember, false, vBtnSplitLine, false);
                }
            }
        }
    }

    /**
     * Each flag maps true to VISIBLE and false to GONE, applied in order to addBlock, removeBlock,
     * replyMember and the split line.
     */
    private void setButtonVisibility(LinearLayout addBlock, boolean b,
                                     LinearLayout removeBlock, boolean b1, LinearLayout replyMember, boolean b2,
                                     View vBtnSplitLine, boolean b3) {
        if(b) {
            addBlock.setVisibility(View.VISIBLE);
        } else {
            addBlock.setVisibility(View.GONE);
        }

        if(b1) {
            removeBlock.setVisibility(View.VISIBLE);
        } else {
            removeBlock.setVisibility(View.GONE);
        }

        if (b2) {
            replyMember.setVisibility(View.VISIBLE);
        } else {
            replyMember.setVisibility(View.GONE);
        }

        if (b3) {
            vBtnSplitLine.setVisibility(View.VISIBLE);
        } else {
            vBtnSplitLine.setVisibility(View.GONE);
        }
    }

    private void bindUnblockClick(int position, LinearLayout unblockButton) {
        unblockButton.setOnClickListener(new UnblockConfirmListener(this, position));
    }

    private void bindReplyClick(int position, LinearLayout replyMember) {
        replyMember.setOnClickListener(new BlockDialogClickListener(this, position));
    }

    /**
     * Forgets the tracked menu without hiding it. It is synchronized with setOpenedSwipe, so the
     * stored view is read and replaced as one step.
     */
    public synchronized void clearOpenedSwipe() {
        openSwipeView = null;
    }

    /**
     * Called on both start-open and open of a row through SwipeLayoutListener. If a different
     * row's swipe_menu is tracked, that menu is hidden with GONE. The same menu is left visible,
     * so the second call for one row does not hide the menu that is opening. The row's own menu
     * then becomes the tracked view.
     */
    public synchronized void setOpenedSwipe(SwipeLayout swipeLayout) {
        if (openSwipeView != null) {
            //有其他SwipeLayout已被打开
            View openMenu = swipeLayout.findViewById(R.id.swipe_menu);
            if (!openMenu.equals(openSwipeView)) {
                openSwipeView.setVisibility(View.GONE);
            }
        }
        openSwipeView = swipeLayout.findViewById(R.id.swipe_menu);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is given; attachToRoot false leaves adding
        // the row to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.swipe_list_item, parent, false);
        }

        bindComment(convertView, position, owner.viewerRole);
        SwipeLayout swipe = (SwipeLayout) convertView.findViewById(R.id.swipe_item_layout);
        // Layouts with a SwipeLayout get a right-edge pull-out menu and open the reply box on a
        // surface tap. Layouts without one fall back to a click on poplayout, which also opens the
        // reply box.
        if (swipe != null) {  // 有侧滑菜单
            swipe.setShowMode(SwipeLayout.ShowMode.PullOut); //设置滑出模式
            //设置拖拽方向
            swipe.addDrag(SwipeLayout.DragEdge.Right, swipe.findViewById(R.id.swipe_menu));

            // The listener reports start-open and open to setOpenedSwipe, so only one row's menu
            // stays shown.
            swipe.addSwipeListener(new SwipeLayoutListener(this));

            //点击直接回帖
            swipe.getSurfaceView().setOnClickListener(new CommentSurfaceClickListener(this, position));
        } else {
            convertView.findViewById(R.id.poplayout).setOnClickListener(new CommentMenuClickListener(this, position));
        }

        return convertView;
    }
}
