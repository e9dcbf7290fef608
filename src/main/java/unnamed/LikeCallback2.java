/*
 * Completion callback for a comment action string, such as LIKE, UNLIKE or REMOVE, sent for a
 * given member id. On success it sets the static sendMessageEnabled flag from whether that id was
 * already in seenCommentIds. It then records the id for LIKE, resets paging, and reloads comments
 * for any action other than LIKE or UNLIKE. On failure it shows the server response, and
 * exceptions fall back to a generic alert.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class LikeCallback2 implements FutureCallback<Response> {

        final int memberId;
        final String action;
        final TopicCommentFragment fragment;

        LikeCallback2(TopicCommentFragment fragment, String action, int memberId) {
            this.fragment = fragment;
            this.action = action;
            this.memberId = memberId;
        }

        @Override
        public void onCompleted(Exception e, Response response) {
            handleResponse(e, response);
        }

        public void handleResponse(Exception e, Response response){
            // Loading is dismissed before the activity check, so it happens even when the result
            // is then ignored.
            fragment.dismissLoading();
            try {
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                    return;
                }
                if (!"LIKE".equals(action)&&!"UNLIKE".equals(action)) {
                    fragment.dismissLoading();
                }
                if (response != null && response.errorCode == 0) {

                    // The flag is computed before the add below, so a first LIKE for an id leaves
                    // it true.
                    if (TopicCommentFragment.seenCommentIds!=null&&TopicCommentFragment.seenCommentIds.contains(String.valueOf(memberId))) {
                        TopicCommentFragment.sendMessageEnabled = false;
                    } else {
                        TopicCommentFragment.sendMessageEnabled = true;
                    }
                    if ("LIKE".equals(action)) {
                        TopicCommentFragment.seenCommentIds.add(String.valueOf(memberId));
                    }
                    fragment.pageNum = 0;
                    // A successful REMOVE raises hotCommentCount by one, and a successful post in
                    // CommentPostCallback3 lowers it by one.
                    if(action.equals("REMOVE")){
                        fragment.hotCommentCount++;
                    }
                    if(!"LIKE".equals(action)&&!"UNLIKE".equals(action)) {
                        fragment.loadComments();
                    }
                } else {
                    ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);
                }
            } catch (Exception ex) {
                ResponseDialogs.showAlert(fragment.getActivity());
            }
        }
}
