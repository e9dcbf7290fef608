/*
 * Click handler that, instead of sending another like, shows PersonDetailFragment's dialog with a
 * fixed message saying the member was liked recently.
 */
package unnamed;

import android.view.View;

class LikeLimitClickListener implements android.view.View.OnClickListener {
    final PersonDetailFragment fragment;

    LikeLimitClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showDialog(null, "该会员近期已经点过赞，近期不能再点赞了。");
    }
}
