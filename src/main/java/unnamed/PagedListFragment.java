/*
 * Abstract support-library list screen that loads pages of JSON items with Ion, appends them to an
 * ItemAdapter and shows a "load more" footer plus swipe-to-refresh. Subclasses give the URL,
 * request body, item class, row layout and binder; onViewCreated builds the footer and refresh
 * layout, and onActivityCreated starts the first loadPage. PagedLoadCallback passes each reply to
 * onDataLoaded or onLoadFailed, then clears the loading flag and updates the footer. pageNumber,
 * hasMore and loading are shared across these steps and reset together by reload.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paged list with a "load more" footer and swipe-to-refresh.
 */
public abstract class PagedListFragment<T> extends ListFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Created on the first successful reply; null means nothing has loaded yet, which onLoadFailed
	 * and updateFooterVisibility test.
	 */
	protected ItemAdapter<T> adapter;

	private View footerView;
	private TextView footerText;
	private TextView emptyTextView;
	private Dialog loadingDialog;

	protected boolean enabled;
	/**
	 * Page index for the next request, readable by subclasses while building params.
	 */
	protected int pageNumber;
	private boolean hasMore;
	private boolean loading;

	public SwipeRefreshLayout refreshLayout;

	void updateFooterVisibility() {
		// The footer shows only once an adapter exists and more pages follow; each child gets the
		// same visibility as the footer.
		int visibility = (adapter == null || !hasMore) ? View.GONE : View.VISIBLE;
		if (visibility == View.VISIBLE) {
			setFooterText(R.string.pull_to_refresh_from_bottom_pull_label);
		}
		footerView.setVisibility(visibility);
		ViewGroup parent = (ViewGroup) footerView;
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setVisibility(visibility);
		}
	}
	protected abstract int getLayoutResId();
	protected abstract String getRequestUrl(int page);
	protected abstract Class<T> getItemClass();
	protected abstract Object buildRequestParams(int page);
	protected abstract ItemBinder<T> getItemBinder();
	protected abstract CharSequence getEmptyHint();
	protected abstract int getEmptyDrawableRes();

	protected void onDataLoaded(JsonObject payload) {
		if (adapter == null) {
			adapter = new ItemAdapter<T>(getLayoutResId(), getItemBinder());
			setListAdapter(adapter);
		}
		// A present hasMore key makes the footer a clickable "pull for more" row; without it the
		// footer reads no more data and ignores clicks.
		if (payload.has("hasMore")) {
			hasMore = payload.get("hasMore").getAsBoolean();
			footerText.setText(getString(R.string.pull_to_refresh_from_bottom_pull_label));
			footerView.setClickable(true);
		} else {
			hasMore = false;
			footerText.setText(getString(R.string.not_more_data));
			footerView.setClickable(false);
		}
		// Only the first payload member that is a JSON array is read as the item list, in entry
		// order; other arrays are ignored.
		for (Map.Entry<String, JsonElement> entry : payload.entrySet()) {
			if (entry.getValue().isJsonArray()) {
				List<T> models = new ArrayList<T>();
				for (JsonElement item : entry.getValue().getAsJsonArray()) {
					models.add(Constants.jsonConverter.fromJson(item, getItemClass()));
				}

				adapter.addItems(models);
				break;
			}
		}
		// With no rows, the empty view is attached and pull-to-refresh is enabled so the user can
		// retry.
		if (adapter.getCount() == 0) {
			View emptyView = getView().findViewById(R.id.empty_view);
			getListView().setEmptyView(emptyView);
			// while list is empty allow to reload
			refreshLayout.setEnabled(true);
		}
		// The page index moves on only when more pages remain; e.g. a first reply with hasMore
		// true moves 0 to 1, and a second with hasMore false leaves it at 1.
		if (hasMore) {
			pageNumber++;
		}
	}

	protected void onLoadFailed(Response response) {
		// A failure before any rows exist goes into the empty text; once rows are shown they are
		// kept and a dialog reports the failure.
		if (adapter == null || adapter.getCount() == 0) {
			setEmptyText(getText(R.string.load_failure));
		} else {
			Dialog dialog = new AlertDialog.Builder(getActivity())
					.setMessage("加载失败")
					.setPositiveButton(R.string.ok, null)
					.create();
			// show can throw if the activity window is gone; that error is swallowed.
			try {
				dialog.show();
			} catch (Exception e) {
			}
		}
	}

	protected void showLoadingDialog(Boolean cancelable) {
		dismissLoadingDialog();
		loadingDialog = new LoadingDialog(getActivity(), cancelable);
		loadingDialog.show();
	}

	protected void openWebPage(String url) {
		Intent intent = new Intent(getActivity(), WebviewActivity.class);
		intent.putExtra("title", "返回");
		intent.putExtra("return key", "yes");
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public void setLoadingEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * Sets the divider height in pixels between all rows of the list.
	 */
	protected void setFooterDivider(int height) {
		getListView().setDividerHeight(height);
	}

	protected void setFooterText(int resId) {
		footerText.setText(resId);
	}

	protected String getPageTag() {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getPageTag() != null) {
			MobclickAgent.onPageStart(getPageTag());
		}
		// enableOptionsMenu also decides in onViewCreated whether swipe-to-refresh is wired up.
		setHasOptionsMenu(enableOptionsMenu());
		loadPage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_base_list, parent, false);
		return v;
	}

	@Override
	public void onDestroy() {
		if (getPageTag() != null) {
			MobclickAgent.onPageEnd(getPageTag());
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// A swipe starts over from page 0.
		reload();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 1px dividers by default; OrderItemBinder changes this per order type.
		setFooterDivider(1);
		// The footer is added before onDataLoaded sets the adapter; ListView before API 19 accepts
		// footers only in that order.
		footerView = getActivity().getLayoutInflater().inflate(R.layout.item_footer_list, getListView(), false);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		getListView().addFooterView(footerView);

		footerView.setOnClickListener(new PagedFooterClickListener(this));

		emptyTextView = (TextView) view.findViewById(R.id.text);
		emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyDrawableRes(), 0, 0);
		emptyTextView.setText(getEmptyHint());

		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
		if (enableOptionsMenu()) {
			// The spinner starts at once because onActivityCreated begins the first load right
			// after this.
			SwipeRefreshHelper.setup(refreshLayout, this);
			refreshLayout.setRefreshing(true);
		} else {
			refreshLayout.setEnabled(false);
		}
	}

	@Override
	public void setEmptyText(CharSequence text) {
		// super can throw IllegalStateException for this layout; the layout's own text view at
		// R.id.text receives the text either way.
		try {
			super.setEmptyText(text);
		} catch (IllegalStateException ignore) {
		}
		if (emptyTextView != null) {
			emptyTextView.setText(text);
		}
	}

	/**
	 * Check if {@code SwipeRefreshLayout} is refreshing
	 * 
	 * @return {@code true} if refresh layout is refreshing
	 */
	public boolean checkRefreshing() {
		if (refreshLayout != null) {
			// Without a network connection the spinner and loading dialog are stopped and false is
			// returned, so callers treat the screen as idle.
			if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {
				refreshLayout.setRefreshing(false);
				dismissLoadingDialog();
				return false;
			}

			return refreshLayout.isRefreshing();
		}
		return false;
	}

	protected boolean enableOptionsMenu() {
		return true;
	}

	protected final void loadPage() {
		// Guard against overlapping requests; the flag stays set until the callback or reload
		// clears it.
		if (loading) {
			return;
		}
		setLoading(true);
		setFooterText(R.string.pull_to_refresh_refreshing_label);
		PagedLoadCallback callback = new PagedLoadCallback(this);
		// buildRequestParams runs here and again to build the body when it is non-null; a null
		// result sends the request without a body.
		if (buildRequestParams(pageNumber) != null) {
			Ion.with(getActivity())
			.load(getRequestUrl(pageNumber))
			.setJsonPojoBody(Request.newInstance(getActivity(), buildRequestParams(pageNumber)))
			.as(Response.class)
			.setCallback(callback);
		} else {
			Ion.with(getActivity())
			.load(getRequestUrl(pageNumber))
			.as(Response.class)
			.setCallback(callback);
		}
	}

	protected void reload() {
		if (adapter != null) {
			adapter.clear();
		}
		// loading is forced false so the reload goes out even if an earlier request is still
		// pending.
		loading = false;
		pageNumber = 0;
		hasMore = false;
		// The empty view is hidden until the new reply decides whether the list is empty.
		final View emptyView = getListView().getEmptyView();
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		loadPage();
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
