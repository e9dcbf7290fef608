/*
 * Caches the six child views of a member row so that the binder looks them up only once per row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder3
{
    TextView rankText;
    TextView nickNameText;
    TextView ageText;
    TextView heightText;
    ImageView avatarView;
    TextView locationText;
}
