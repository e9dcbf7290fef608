/*
 * View references for one dating member row, one field per displayed widget.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class DatingMemberHolder {
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView roleView;
    TextView ageView;
    TextView depositView;
}
