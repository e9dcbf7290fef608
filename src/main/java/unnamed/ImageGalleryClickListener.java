/*
 * Opens the gallery on the member's avatar if the viewer may see this member or has admin level 1;
 * otherwise a dialog explains why viewing is refused.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.ImageGalaryActivity;

class ImageGalleryClickListener implements View.OnClickListener {
	final PersonDetailFragment fragment;

	ImageGalleryClickListener(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!MemberPermissions.canViewMember(fragment.member)
				&& MemberPermissions.getAdminLevel() != 1) {
			fragment.showDialog("无法查看", "请确认您的头像已经通过验证并且已经上传2张以上图片");
		} else {
			Intent intent = new Intent(fragment.getActivity(),
					ImageGalaryActivity.class);
			// Only the avatar link is passed, as a one-element array, and index 0 starts the
			// gallery on it.
			intent.putExtra("images",
					(new String[] { fragment.member.avatarLink }));
			intent.putExtra("title", fragment.member.nickName);
			intent.putExtra("index", 0);
			fragment.startActivity(intent);
		}
	}
}
