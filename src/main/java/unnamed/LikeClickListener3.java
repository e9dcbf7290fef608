/*
 * Like toggle for one comment row, where the like icon's tag holds the current Boolean liked
 * state. A click builds a MemberCache record for this comment and the signed-in member, then
 * deletes or saves it through the fragment's likeManager. It moves the comment's likeCount by one
 * and calls updateLikeState with UNLIKE or LIKE before flipping the tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Comment;
import com.quavario.hongniang.model.MemberCache;

import java.text.SimpleDateFormat;
import java.util.Date;

class LikeClickListener3 implements View.OnClickListener {

        final TopicCommentFragment fragment;
        final Comment comment;
        final ImageView likeIcon;
        final TextView likeCountView;

        LikeClickListener3(TopicCommentFragment fragment, Comment comment, ImageView likeIcon, TextView countView) {
            this.fragment = fragment;
            this.comment = comment;
            this.likeIcon = likeIcon;
            this.likeCountView = countView;
        }

        @Override
        public void onClick(View v) {
            MemberCache memberCache = new MemberCache();
            memberCache.setAttach_id(comment.commentId);
            // The current time is formatted to an ISO-style string and parsed back by DateUtils2.
            // If that throws, create_time stays unset and the click still goes on.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                Date date = new Date();
                memberCache.create_time = DateUtils2.parseIsoTimestamp(dateFormat.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
            memberCache.setMember_id(UserSession.getMember().memberId);
            memberCache.setType(1);
            // The row binding must set this tag to a Boolean beforehand, since the cast unboxes it
            // directly.
            boolean liked = (Boolean) likeIcon.getTag();
            if (liked) {
                fragment.likeManager.deleteCache(memberCache);
                comment.likeCount--;
                fragment.updateLikeState(comment.commentId, likeCountView, likeIcon, comment.likeCount, "UNLIKE");
                likeIcon.setTag(false);
            } else {
                fragment.likeManager.saveCache(memberCache);
                comment.likeCount++;
                fragment.updateLikeState(comment.commentId, likeCountView, likeIcon, comment.likeCount, "LIKE");
                likeIcon.setTag(true);
            }
        }
    }
