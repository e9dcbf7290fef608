/*
 * Opens the member search filter for a result with request code 12, unless the photo check fails,
 * in which case a permission dialog is shown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MemberSearchFilterActivity;

class MemberFilterClickListener implements View.OnClickListener {

    final HomeFragment owner;

    MemberFilterClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        HomeFragment homefragment;
        if (HomeFragment.isFragmentVisible()) {
            homefragment = owner;
        } else {
            homefragment = HomeFragment.getInstance();
        }
        // Any positive code blocks the filter. The dialog is always shown through the owner, even
        // when the shared instance would launch the activity.
        if (MemberPermissions.getPhotoCountCode() > 0) {
            owner.showDialog("权限不足无法使用", "您的头像需要通过审核并且上传至少两张个人照片才可以使用会员过滤功能。");
        } else {
            Intent intent = new Intent(homefragment.getActivity(), MemberSearchFilterActivity.class);
            homefragment.startActivityForResult(intent, 12);
        }
    }

}
