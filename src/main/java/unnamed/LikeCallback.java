/*
 * Handles the server reply to a like or unlike of a moment. likeFlag is 1 for a like and 0 for an
 * unlike, as chosen by MomentLikeClickListener. On success it updates the fragment's starredIds
 * and sendMessage state, saves or deletes a local MemberCache record of type 6 for the moment,
 * adjusts the like count, redraws the like views and broadcasts the change. Other outcomes show a
 * session error, response or generic alert dialog.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MemberCache;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

class LikeCallback implements FutureCallback<com.quavario.hongniang.model.Response> {
    final MomentDetailFragment fragment;
    final int likeFlag;
    final int momentId;
    /**
     * The like item's view; its like_count_view and list_like_view children are redrawn and
     * re-tagged here.
     */
    final View itemView;

    LikeCallback(MomentDetailFragment fragment, int likeFlag, int momentId, View itemView) {
        this.fragment = fragment;
        this.likeFlag = likeFlag;
        this.momentId = momentId;
        this.itemView = itemView;
    }

    @Override
    public void onCompleted(Exception error, Response response) {
        // The loading dialog is closed before any check, so the early returns below still close
        // it.
        fragment.dismissLoading();

        try {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
                return;

            if (error != null) {
                ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                return;
            }

            if (1 != likeFlag && 0 != likeFlag)
                fragment.dismissLoading();

            if (response != null && response.errorCode == 0) {/*like ok*/

                // If momentId is already in starredIds, sendMessage is set to false. Otherwise,
                // when the set is null or lacks the fragment's own moment id, the set is replaced
                // by a new one holding only momentId and sendMessage is set to true.
                if (fragment.starredIds != null
                        && fragment.starredIds.contains(String.valueOf(momentId))) {

                    fragment.sendMessage = false;

                } else if (fragment.starredIds == null || !fragment.starredIds.contains(String.valueOf(fragment.moment.momentInfo.momentId))) {

                    fragment.sendMessage = true;
                    fragment.starredIds = new HashSet<String>();
                    fragment.starredIds.add(String.valueOf(momentId));
                }

                MemberCache cache = new MemberCache();
                // The current time is formatted as a local ISO-style string without a zone, then
                // parsed back through DateUtils2 to get the cache's create time.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss");
                String creat_time = sdf.format(new Date());
                try {
                    cache.setCreate_time(DateUtils2.parseIsoTimestamp(creat_time));
                    cache.setAttach_id(fragment.moment.momentInfo.momentId);
                    // With no logged-in member, the whole method stops here: nothing is written to
                    // the cache, the count is unchanged and nothing is broadcast.
                    if (UserSession.getMember() == null)
                        return;
                    cache.setMember_id(UserSession
                            .getMember().memberId);
                    cache.setType(6);
                } catch (Exception e) {
                    // A failure while filling the cache is only logged, and the code below still
                    // runs with whichever fields were already set.
                    e.printStackTrace();
                }

                if (likeFlag == 1) {

                    MemberCacheDao2.getInstance(fragment.getActivity())
                            .saveCache(cache);
                    // Subtracting -1 adds one, so 5 likes become 6.
                    fragment.moment.momentInfo.likeCount -= -1;/*update like count*/
                    fragment.updateLikeViews(itemView.findViewById(R.id.like_count_view),
                            itemView.findViewById(R.id.list_like_view),
                            fragment.moment.momentInfo.likeCount, 1);
                    // The Boolean tag is what MomentLikeClickListener reads to decide between like
                    // and unlike on the next tap.
                    itemView.findViewById(R.id.list_like_view).setTag(true);

                } else if (likeFlag == 0) {

                    MemberCacheDao2.getInstance(fragment.getActivity())
                            .deleteCache(cache);
                    // The count never goes below zero: a count of 3 becomes 2, and a count of 0
                    // stays 0.
                    if (fragment.moment.momentInfo.likeCount >= 1)
                        fragment.moment.momentInfo.likeCount -= 1;/*update like count*/
                    fragment.updateLikeViews(itemView.findViewById(R.id.like_count_view),
                            itemView.findViewById(R.id.list_like_view),
                            fragment.moment.momentInfo.likeCount, 0);
                    itemView.findViewById(R.id.list_like_view).setTag(false);
                }

                fragment.broadcastMomentAction();
            } else {
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);
            }

        } catch (Exception e) {
            ResponseDialogs.showAlert(fragment.getActivity());
        }
    }
}
