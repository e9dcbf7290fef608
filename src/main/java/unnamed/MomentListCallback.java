/*
 * Handles each page of moments returned for MomentListFragment.loadMoments, but only while the
 * fragment is attached. A transport error shows a session error. A null result or non-zero
 * errorCode replaces the fragment's view with the no-data layout and shows the server response. On
 * success it clears the list first when isRefresh is set, appends the parsed moments, and sets the
 * footer's hint and clickability from the payload's hasMore flag.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.quavario.hongniang.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.MomentList;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.async.future.FutureCallback;

import java.util.ArrayList;
import java.util.List;

class MomentListCallback implements FutureCallback<Response> {
	private final MomentListFragment fragment;
	private final boolean isRefresh;
	
	MomentListCallback(MomentListFragment fragment, boolean isRefresh){
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onCompleted(Exception e, Response result) {
		if (fragment.isAdded()) {
			fragment.dismissLoading();
			try {
				if (fragment.getActivity() == null) {
					return;
				}
				if (e != null) {
					fragment.swipeRefresh.setRefreshing(false);

					ResponseDialogs.showSessionErrorDialog(fragment.getActivity());
				} else {
					// The fragment hides its root view in onViewCreated; it becomes visible once a
					// response arrives without a transport error.
					fragment.getView().setVisibility(View.VISIBLE);
					if (result == null || result.errorCode != 0) {
						
						ViewGroup vg = (ViewGroup) fragment.getView();
						vg.removeAllViews(); 
						View.inflate(fragment.getActivity(),
								R.layout.view_no_data, vg);
						ResponseDialogs
								.showResponseDialogWithCallback(
										fragment.getActivity(),
										result, null,
										false, false, null);

					}

					if (result != null && result.errorCode == 0) {
						// The list holder is created lazily so the first page has somewhere to be
						// appended.
						if (fragment.momentData == null) {
							fragment.momentData = new MomentList();
						}
						if (fragment.momentData.momentList == null) {
							fragment.momentData.momentList = new ArrayList();
						}

						if (isRefresh) {
							if (fragment.momentData.momentList.size() > 0) {
								fragment.momentData.momentList.clear();
							}
						}

						// The payload must be a JSON object holding a momentList array and a
						// hasMore boolean; anything else throws into the catch below, which shows
						// a generic alert.
						JsonElement json = result.payload.getAsJsonObject().get("momentList");
						List<Moment> momentList = (List<Moment>) Constants.jsonConverter
								.fromJson(json.toString(),
										new MomentListTypeToken(this).getType());

						fragment.appendMoments(momentList);

						TextView hintText = (TextView) fragment.footerView
								.findViewById(R.id.load_more_hint);
						if (result.payload.getAsJsonObject().get("hasMore")
								.getAsBoolean()) {
							if (hintText != null) {
								// List types at or above TYPE_MEMBER get the shorter hint text,
								// without the second phrase.
								if (fragment.getListType() >= MomentListFragment.TYPE_MEMBER
								) {
									hintText.setText("点击加载更多");
								} else {
									hintText.setText("点击加载更多  双击主页回顶部");
								}

								hintText.setTextColor(fragment.getResources()
										.getColor(R.color.orange));
							}
							// The footer stays clickable only while more pages exist, which is
							// what lets LoadMoreClickListener fire.
							fragment.footerView.setClickable(true);
						} else {
							if (fragment.getListType() >= MomentListFragment.TYPE_MEMBER
							) {
								hintText.setText("已经全部加载");
							} else {
								hintText.setText("已经全部加载  双击主页回顶部");
							}

							hintText.setTextColor(fragment.getResources()
									.getColor(R.color.orange));
							fragment.footerView.setClickable(false);
						}
					}
					// Stops the swipe spinner after any response that had no transport error; the
					// error branch and the catch stop it themselves.
					fragment.swipeRefresh.setRefreshing(false);
				}
			} catch (Exception e1) {
				fragment.swipeRefresh.setRefreshing(false);
				
				ResponseDialogs.showAlert(fragment.getActivity());

			}
		}

	}

}
