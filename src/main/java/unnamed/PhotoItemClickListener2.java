/*
 * Click handler for a photo wall cell. On a member list (type 3) it opens the member info screen
 * for the tapped member. On photo walls it opens the image gallery at the tapped index, unless
 * another member's wall (type 2) is blocked for a non-admin viewer, in which case a message dialog
 * says the photos cannot be viewed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.ImageGalaryActivity;
import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.PhotoWallActivity;

class PhotoItemClickListener2 implements View.OnClickListener {

    final PhotoWallAdapter adapter;
    final int position;

    PhotoItemClickListener2(PhotoWallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.activity.wallType != 3) {
            // Viewing is refused only when all three hold: the wall belongs to another member, the
            // permission check fails for that member, and the admin level is 0.
            if (this.adapter.activity.wallType == 2
                    && !MemberPermissions.canViewMember(PhotoWallActivity.getViewedMember(this.adapter.activity))
                    && MemberPermissions.getAdminLevel() == 0) {
                this.adapter.activity.showMessageDialog("无法查看", "请确认您的头像已经通过验证并且已经上传2张以上图片");
            } else {
                // The adapter's link list is replaced by the activity's current page list before
                // the gallery extras are built from it.
                this.adapter.photoLinks = PhotoWallActivity.getPhotoLinksPage(this.adapter.activity).photoLinks;
                final Intent intent = new Intent(this.adapter.activity, ImageGalaryActivity.class);
                intent.putExtra("images",
                        this.adapter.photoLinks.toArray(new String[this.adapter.photoLinks.size()]));
                intent.putExtra("index", this.position);
                // Only the own wall (type 1) turns on deletion inside the gallery; type 2 gets
                // just a title, and other types no title at all.
                if (this.adapter.activity.wallType == 1) {
                    intent.putExtra("title", "我的照片");
                    intent.putExtra("del", true);
                }else if(this.adapter.activity.wallType == 2){
                    intent.putExtra("title", "TA的照片墙");
                }
                this.adapter.activity.startActivity(intent);
            }
        } else {
            final int memberId = this.adapter.members.get(this.position).memberId;
            final Intent intent = new Intent(this.adapter.activity, MemberInfoActivity.class);
            intent.putExtra("member.id", memberId);
            this.adapter.activity.startActivity(intent);
        }

    }
}
