package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.ui.NoScrollGridView;

/**
 * Holds the views of one moment row together with its expand state.
 */
class MomentViewHolder {

	ImageView avatar;
	ImageView photoIcon;
	TextView nickname;
	TextView timeText;
	TextView distanceText;
	TextView genderText;
	TextView ageText;
	TextView heightText;
	RelativeLayout photoContainer;
	NoScrollGridView photoGrid;
	TextView contentText;
	ImageButton expandButton;
	LinearLayout commentPanel;
	RelativeLayout commentContainer;
	TextView replyText;
	TextView shareText;
	RelativeLayout actionPanel;
	LinearLayout actionRow;
	ImageView commentIcon;
	TextView commentLabel;
	TextView commentCount;
	ImageView shareIcon;
	TextView shareLabel;
	LinearLayout likePanel;
	ImageView likeButton;
	TextView likeLabel;
	TextView likeCount;
	TextView statusText;
	TextView footerLeft;
	TextView footerRight;
	TextView noteText;
	/**
	 * True while contentText shows all lines. It defaults to false, so rows start collapsed.
	 */
	boolean expanded;

	MomentViewHolder() {}
}
