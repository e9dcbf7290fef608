/*
 * Cached views for one ranked member row, kept as the row's tag by MemberItemRenderer.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MemberRowHolder {
	TextView	rank;
	TextView	nickName;
	TextView	age;
	TextView	height;
	ImageView	avatar;
	TextView	location;
}
