/*
 * Holds one row's child views, looked up once by MemberItemBinder and kept as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {
    TextView nicknameView;
    TextView ageView;
    TextView heightView;
    ImageView avatarView;
    ImageView genderView;
    TextView locationView;
    TextView badgeView;
    TextView roleView;
    TextView lastLoginView;
}
