/*
 * Completion callback for posting a comment from TopicCommentFragment. It ignores results once the
 * activity is gone, then clears the loading state and the reply target and empties the input. On
 * success it reloads comments from the first page, then shows the response dialog. Any exception
 * thrown while handling falls back to a generic alert.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.widget.EditText;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class CommentPostCallback3 implements FutureCallback<Response> {

        final TopicCommentFragment fragment;

        CommentPostCallback3(TopicCommentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCompleted(Exception e, Response response) {
            handleResponse(e, response);
        }

        public void handleResponse(Exception e, Response response)
        {
            // The fragment may be detached or its activity closing when the request finishes, so
            // touching dialogs or views is skipped.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            fragment.dismissLoading();

            try {
                if (fragment.getActivity() == null) {
                    return;
                }
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                    return;
                }
                // The reply target is reset even when the server reports an error code, so the
                // next post starts as a plain comment.
                fragment.replyCommentId = 0;
                fragment.replyTopicId = 0;
                EditText editText = (EditText) fragment.getView().findViewById(R.id.commentInput);
                editText.setText("");
                if (response != null && response.errorCode == 0) {
                    fragment.hotCommentCount--;
                    // Page 0 makes loadComments start again from the first page.
                    fragment.pageNum = 0;
                    fragment.loadComments();
                }
                ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, fragment.getResources().getString(R.string.comment_send_notification), false, false, null);
            } catch (Exception ex) {
                ResponseDialogs.showAlert(fragment.getActivity());
            }
        }
}
