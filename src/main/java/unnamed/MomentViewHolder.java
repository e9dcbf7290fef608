/*
 * Holds the views of one moment row so that listeners can reach them. ExpandTextPreDrawListener
 * and ExpandToggleClickListener read and set expanded and descriptionView, and LikeClickListener2
 * reads likeIcon's tag.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.ui.NoScrollGridView;

class MomentViewHolder {

	ImageView avatarView;
	TextView nameView;
	TextView ageGenderView;
	TextView badgeView;
	TextView roleView;
	TextView guestTagView;
	TextView advTagView;
	TextView descriptionView;
	/**
	 * Shown only for descriptions longer than six lines, with an icon matching expanded.
	 */
	ImageButton expandButton;
	NoScrollGridView photoGrid;
	ImageView singlePhotoView;
	RelativeLayout attachLayout;
	RelativeLayout positionLayout;
	TextView positionView;
	TextView createTimeView;
	TextView distanceView;
	TextView deleteView;
	LinearLayout actionLayout;
	LinearLayout likeLayout;
	/**
	 * Its tag must hold a Boolean liked state, which LikeClickListener2 reads on each tap.
	 */
	ImageView likeIcon;
	TextView likeCountView;
	LinearLayout replyLayout;
	ImageView replyIcon;
	TextView replyCountView;
	ImageView attachImageView;
	TextView attachTitleView;
	TextView attachDescriptionView;
	TextView attachActionView;
	TextView replyDisabledView;
	TextView giftView;
	RelativeLayout photoAttachLayout;
	/**
	 * True while descriptionView shows all lines. It defaults to false, so rows start collapsed.
	 */
	boolean expanded;

	MomentViewHolder() {}
}
