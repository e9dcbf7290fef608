/*
 * Receives the reply to a topic's comment-list request for TopicCommentFragment. On success it
 * decodes the payload into a CommentList and shows it. On a server error it replaces the
 * fragment's content with comment_list_controller and shows the reply's dialog. On a transport
 * error it shows the session error dialog.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.view.ViewGroup;

import com.quavario.hongniang.model.CommentList;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

class TopicCommentListCallback implements FutureCallback<Response> {

    final TopicCommentFragment fragment;

    TopicCommentListCallback(TopicCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, Response response) {
        handleResponse(e, response);
    }

    public void handleResponse(Exception e, Response response){
        // Replies that arrive after the fragment is removed are ignored.
        if (fragment.isAdded()) {

            fragment.dismissLoading();
            try {
                if (fragment.getActivity() == null) {
                    return;
                }
                // A transport error stops here, before the view is made visible.
                if (e != null) {
                    ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
                    fragment.refreshLayout.setRefreshing(false);
                    return;
                }
                fragment.getView().setVisibility(View.VISIBLE);
                // A null response goes to the error branch, and that branch's dialog is handed the
                // null.
                if (response != null && response.errorCode == 0) {
                    CommentList commentList = Constants.jsonConverter.fromJson(response.payload, CommentList.class);
                    fragment.showCommentList(commentList);
                } else {
                    ViewGroup vg = (ViewGroup) fragment.getView();
                    vg.removeAllViews();
                    View.inflate(fragment.getActivity(), R.layout.comment_list_controller, vg);
                    ResponseDialogs.showResponseDialogWithCallback(fragment.getActivity(), response, null, false, false, null);
                }
                // Reached on success and on server error; a transport error stops it above.
                fragment.refreshLayout.setRefreshing(false);
            } catch (Exception ex) {
                // A failure while decoding or showing the list ends in a general alert and leaves
                // the refresh spinner running.
                ResponseDialogs.showAlert(fragment.getActivity());
            }
        }
    }
}
