/*
 * Holds one member row's child views, which MemberListAdapter2.getView fills and stores as the row
 * tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder2 {
	final MemberListAdapter2 adapter;
	
	ImageView avatar;
	ImageView genderIcon;
	TextView  nickName;
	TextView height;
	TextView age;
	TextView location;
	TextView badge;
	

	MemberViewHolder2(MemberListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
