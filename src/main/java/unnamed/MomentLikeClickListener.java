/*
 * Turns a tap on the like control into a like or unlike request, unless replies are disabled on
 * the moment, in which case it shows a dialog saying the moment cannot be liked.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Moment;

class MomentLikeClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    MomentLikeClickListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        if (!moment.momentInfo.disableReply) {
            // The header's list_like_view tag must already hold a Boolean. true means liked, so
            // the tap sends 0 to unlike, and false sends 1 to like.
            final boolean isLiked = (Boolean)fragment.headerView.findViewById(R.id.list_like_view).getTag();
            final int likeFlag = isLiked?0:1;
            // Focus is cleared before the request is sent.
            fragment.clearFocus();
            fragment.likeMoment(moment.momentInfo.momentId, likeFlag , fragment.headerView);
        } else {
            fragment.showDialog(null, "该动态不能被点赞");
        }
    }
}
