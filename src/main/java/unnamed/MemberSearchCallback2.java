/*
 * Completion callback for a member search. It closes the progress dialog and shows a session error
 * on failure. Otherwise it passes the results to the activity and shows or hides the load-more
 * view according to the payload's hasMore flag. A null or JSON-null payload hides the list and
 * shows the no-record view, and any exception while handling shows a generic alert.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.SearchMemberResultListActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class MemberSearchCallback2 implements FutureCallback
{
	final SearchMemberResultListActivity activity;
	
	/**
	 * Passed unchanged to showMembers with every response.
	 */
	final boolean append;

	public MemberSearchCallback2(SearchMemberResultListActivity activity, boolean append) {
		this.activity = activity;
		this.append = append;
	}

	public void handleResponse(Exception e, Response response) {
		activity.dismissProgressDialog();
		
		try {
			if (activity != null) {				
				if (e != null) {
					ResponseDialogs.showSessionErrorDialog(activity);
				} else {
					if (response.payload != null && !response.payload.isJsonNull() && response.payload.getAsJsonObject() != null) {
						activity.showMembers(response, append);
						
						boolean hasMore = false;						
						hasMore = (response.payload.getAsJsonObject().get("hasMore") != null) ? response.payload.getAsJsonObject().get("hasMore").getAsBoolean() : false;
						if(hasMore) {
							activity.loadMoreView.setVisibility(View.VISIBLE);
						} else {
							// A missing or false hasMore sets the page number to -1 and hides the
							// load-more view.
							SearchMemberResultListActivity.setPageNum(activity, -1);
							activity.loadMoreView.setVisibility(View.GONE);
						}
					} else {
						SearchMemberResultListActivity.getResultList(activity).setVisibility(View.GONE);
						
						activity.findViewById(R.id.no_record).setVisibility(View.VISIBLE);							
					}
				}
			}
		} catch (Exception ex) {
			ResponseDialogs.showAlert(activity);
		}
	}

	@Override
	public void onCompleted(Exception e, Object result) {
		handleResponse(e, (Response) result);
	}
}
