/*
 * Handles the reply to a comment-page request for CommentFragment. It fills or extends the
 * fragment's comment list and sets the footer to a load-more button or an end message. It also
 * updates the comment counts and rebinds the list adapter. refresh decides whether the reply
 * replaces or extends the list, and page is handed to the adapter and to the load-more button.
 * Every step runs only while the fragment is added and has an activity.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavario.hongniang.R;

import android.content.Context;
import android.view.View;

import com.quavario.hongniang.model.DatingComment;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class CommentListCallback3 implements FutureCallback<Response> {

	final CommentFragment fragment;
	final boolean refresh;
	final int page;

	CommentListCallback3(CommentFragment commHolder, boolean refreshList, int pageNum) {

		this.fragment = commHolder;
		this.refresh = refreshList;
		this.page = pageNum;
	}

	@Override
	public void onCompleted(Exception e, Response result) {

		handleCommentResult(e, result);
	}

	public void handleCommentResult(Exception e, Response result) {
		

		// Any exception inside ends in the generic alert below, such as a payload lacking
		// commentList or hasMore.
		try {
			
			if(fragment.isAdded()){
				
				fragment.dismissLoading();
				
				if(fragment.getActivity() == null){
					
					return;
				}else{
					
					// Both branches stop the swipe-refresh spinner; a transport error then shows
					// the session error dialog.
					if(e != null){
						
						fragment.swipeRefresh.setRefreshing(false);
						ResponseDialogs.showSessionErrorDialog((Context)fragment.getActivity());
					}else{
						
						fragment.swipeRefresh.setRefreshing(false);
						
						if(fragment.getView() != null){
							
							fragment.getView().findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
							
							if (result != null && result.errorCode == 0) {//信息接收正确
								
								if (fragment.comments == null) {//刚刚创建
						
									fragment.comments = new ArrayList<DatingComment>();
								}

								if (refresh && fragment.comments != null) {//刷新评论列表

									fragment.comments.clear();
								}
								
								// start is the first index of the newly added page. With 20
								// comments held and refresh false, 10 new ones fill indexes 20 to
								// 29 and setSelection(20) scrolls to them. After a refresh, start
								// is 0.
								int start = fragment.comments.size();

								JsonElement mComments = result.payload.getAsJsonObject().get("commentList");//请求的评论列表
								JsonElement mHasMore = result.payload.getAsJsonObject().get("hasMore");//是否有更多的评论

								Type typeOfDatingComment = new CommentListTypeToken(this).getType();
								List<DatingComment> mcomments = new Gson().fromJson(mComments.toString(), typeOfDatingComment);
								fragment.comments.addAll(mcomments);
								// hasMore is stored in isDetailShown and chooses the footer mode
								// below.
								fragment.isDetailShown = mHasMore.getAsBoolean();
								
								if(fragment.isDetailShown){//设置加载更多评论
									
									fragment.footerText.setText(fragment.getString(R.string.notify_user_loading_more));
									fragment.footerText.setVisibility(View.VISIBLE);
									fragment.footerText.setBackgroundColor(fragment.getResources().getColor(R.color.btn_bg_press));
									// The load-more listener holds this callback so it can reach
									// the fragment and this page.
									fragment.footerText.setOnClickListener(new LoadMoreClickListener5(this));
								}else{
									
									fragment.footerText.setVisibility(View.VISIBLE);
									fragment.footerText.setBackgroundColor(fragment.getResources().getColor(R.color.dating_action_apply_bg_color));
									// With no more pages the footer stays visible but cannot be
									// clicked. It shows the no-comments text when the list is
									// empty and the all-loaded text otherwise.
									fragment.footerText.setClickable(false);
									
									if(fragment.comments.size() == 0){//该活动没有评论
										
										fragment.footerText.setText("目前还没有任何评论");
									}else{
										
										fragment.footerText.setText("已经全部加载");
									}
								}
								
								// Both counts come from datingInfo.commentCount, not from the size
								// of the loaded list.
								fragment.commentTitleText.setText("共" + fragment.datingInfo.commentCount + "条评论");
								
								if (fragment.commentCountText != null) {
									
									fragment.commentCountText.setText(fragment.datingInfo.commentCount + "");
								}
								
								if(fragment.comments == null){
									
									fragment.getView().findViewById(R.id.scroll_view).setVisibility(View.GONE);
									
									fragment.showDialog(null, "目前还没有评论");
								}else{
									
								// A new adapter is built over the whole list on every reply
								// instead of updating the old one.
								fragment.loadingHelper = new CommentAdapter(fragment,fragment.comments,fragment.getActivity(),page,fragment.datingId,fragment);//设置适配器
								fragment.commentList.setAdapter(fragment.loadingHelper);
								fragment.commentList.setSelection(start);
								}
								
							} else {
								
								// A null result or a nonzero errorCode goes to the server response
								// dialog.
								ResponseDialogs
										.showResponseDialogWithCallback(
												fragment.getActivity(),
												result, null, false, false,
												null);
							}
						}
					}
				}
			}
			
		} catch (Exception ex) {
			
			ResponseDialogs.showAlert(fragment.getActivity());
		}
	}
}
