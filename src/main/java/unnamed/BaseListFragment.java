/*
 * Abstract list screen that fetches pages of JSON items with Ion, turns the first array in each
 * payload into T objects and shows them with a footer row and a swipe-to-refresh layout.
 * Subclasses supply the URL, request body, item class, row layout and row binder. onViewCreated
 * builds the footer and refresh layout, onActivityCreated then calls loadPage, and
 * BaseLoadCallback feeds the reply into onDataLoaded or onLoadFailed before clearing the loading
 * flag. The loading flag, pageNumber and hasMore are shared by these calls and are reset together
 * by refreshData.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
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

public abstract class BaseListFragment<T> extends ListFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * wrapperAdapter wraps dataAdapter; both stay null until the first successful reply, and other
	 * methods treat a null wrapper as "nothing loaded yet".
	 */
	private ItemAdapter<T> dataAdapter;
	private ItemAdapterWrapper wrapperAdapter;

	private View footerView;
	private TextView footerText;
	private TextView emptyTextView;
	private Dialog loadingDialog;

	protected boolean autoRefresh = false;

	/**
	 * Page index sent with the next request; it starts at 0 and goes up by one after every
	 * successful reply, whether or not hasMore is set.
	 */
	private int pageNumber;
	private boolean hasMore;
	/**
	 * Set while a request is outstanding so loadPage drops repeated calls; cleared by
	 * BaseLoadCallback or refreshData.
	 */
	private boolean loading;

	protected SwipeRefreshLayout refreshLayout;

	void updateFooterVisibility() {
		// The footer shows only once an adapter exists and the server said more pages follow; each
		// child gets the same visibility as the footer.
		int visibility = (wrapperAdapter == null || !hasMore) ? View.GONE : View.VISIBLE;
		if (visibility == View.VISIBLE) {
			setFooterText(R.string.pull_to_refresh_from_bottom_pull_label);
		}
		footerView.setVisibility(visibility);
		ViewGroup parent = (ViewGroup) footerView;
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setVisibility(visibility);
		}
	}
	protected abstract String getRequestUrl(int page);
	protected abstract int getLayoutResId();
	protected abstract Class<T> getItemClass();
	protected abstract Object buildRequestParams(int page);
	protected abstract ItemBinder<T> getItemBinder();
	protected abstract CharSequence getEmptyHint();
	protected abstract int getEmptyDrawableRes();

	protected void onDataLoaded(JsonObject payload) {
		// The adapters are built on the first reply rather than earlier because the row layout and
		// binder come from the subclass.
		if (wrapperAdapter == null) {
			dataAdapter = new ItemAdapter<T>(getLayoutResId(), getItemBinder());
			wrapperAdapter = new ItemAdapterWrapper(dataAdapter, getActivity());
			setListAdapter(dataAdapter);
		}
		// A missing hasMore key counts as the last page.
		if (payload.has("hasMore")) {
			hasMore = payload.get("hasMore").getAsBoolean();
		} else {
			hasMore = false;
		}
		// Only the first payload member that is a JSON array is read as the item list, in entry
		// order; e.g. {"hasMore":true,"list":[...],"tags":[...]} adds the list entries and ignores
		// tags.
		for (Map.Entry<String, JsonElement> entry : payload.entrySet()) {
			if (entry.getValue().isJsonArray()) {
				List<T> models = new ArrayList<>();
				for (JsonElement item : entry.getValue().getAsJsonArray()) {
					models.add(Constants.jsonConverter.fromJson(item, getItemClass()));
				}
				wrapperAdapter.addItems(models);
				break;
			}
		}
		// With no rows, the layout's empty view is attached and pull-to-refresh is enabled so the
		// user can retry.
		if (wrapperAdapter.getCount() == 0) {
			View emptyView = getView().findViewById(R.id.empty_view);
			getListView().setEmptyView(emptyView);
			refreshLayout.setEnabled(true);
		}
		pageNumber++;
	}

	protected void onLoadFailed(Response response) {
		// A failure before any rows exist goes into the empty text; once rows are shown they are
		// kept and a dialog reports the failure.
		if (wrapperAdapter == null || wrapperAdapter.getCount() == 0) {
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

	/**
	 * Any earlier loading dialog is dismissed first so only one is tracked in loadingDialog.
	 */
	protected void showLoadingDialog(Boolean cancelable) {
		dismissLoadingDialog();
		loadingDialog = new LoadingDialog(getActivity(), cancelable);
		loadingDialog.show();
	}

	protected void openWebPage(String url) {
		Intent i = new Intent(getActivity(), WebviewActivity.class);
		i.putExtra("title", "返回");
		i.putExtra("return key", "yes");
		i.putExtra("url", url);
		startActivity(i);
	}

	protected void setLoading(boolean loading) {
		this.loading = loading;
	}

	protected final void loadPage() {
		// Guard against overlapping requests; the flag stays set until the callback or refreshData
		// clears it.
		if (loading) {
			return;
		}
		setLoading(true);
		setFooterText(R.string.pull_to_refresh_refreshing_label);
		BaseLoadCallback callback = new BaseLoadCallback(this);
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

	protected void refreshData() {
		if (wrapperAdapter != null) {
			wrapperAdapter.clear();
		}
		// loading is forced false so the reload goes out even if an earlier request is still
		// pending.
		loading = false;
		pageNumber = 0;
		hasMore = false;
		setListShown(false);
		final View emptyView = getListView().getEmptyView();
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
		loadPage();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Page analytics start only for subclasses that return a page name; onDestroy ends the
		// same page.
		if (getPageName() != null) {
			MobclickAgent.onPageStart(getPageName());
		}
		// hasOptionsMenu also decides in onViewCreated whether swipe-to-refresh is wired up.
		setHasOptionsMenu(hasOptionsMenu());
		loadPage();
	}

	protected String getPageName() {
		return null;
	}

	protected boolean hasOptionsMenu() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_base_list, parent, false);
		return v;
	}

	@Override
	public void onDestroy() {
		if (getPageName() != null) {
			MobclickAgent.onPageEnd(getPageName());
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The footer belonged to the destroyed list view; onViewCreated inflates a new one.
		footerView = null;
	}

	@Override
	public void onRefresh() {
		refreshData();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getListView().setDividerHeight(0);
		// The footer is added here, before onDataLoaded sets the adapter; ListView before API 19
		// accepts footers only in that order.
		footerView = getActivity().getLayoutInflater().inflate(R.layout.item_footer_list, getListView(), false);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		getListView().addFooterView(footerView);

		// Tapping the footer requests the next page.
		footerView.setOnClickListener(new FooterClickListener(this));

		emptyTextView = (TextView) view.findViewById(R.id.text);
		emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, getEmptyDrawableRes(), 0, 0);
		emptyTextView.setText(getEmptyHint());

		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
		if (hasOptionsMenu()) {
			// The spinner starts at once because onActivityCreated begins the first load right
			// after this.
			SwipeRefreshHelper.setup(refreshLayout, this);
			refreshLayout.setRefreshing(true);
		} else {
			// Without the menu flag the swipe gesture is turned off entirely.
			refreshLayout.setEnabled(false);
		}
	}

	/** fragment_base_list has no progress container (the swipe spinner shows loading), which ListFragment rejects. */
	@Override
	public void setListShown(boolean shown) {
		try {
			super.setListShown(shown);
		} catch (IllegalStateException ignore) {
		}
	}

	@Override
	public void setEmptyText(CharSequence text) {
		// Same guard as setListShown; the layout's own text view at R.id.text receives the text
		// either way.
		try {
			super.setEmptyText(text);
		} catch (IllegalStateException ignore) {
		}
		if (emptyTextView != null) {
			emptyTextView.setText(text);
		}
	}

	protected void setFooterText(int resId) {
		footerText.setText(resId);
	}
	protected void showDefaultLoading() {
		dismissLoadingDialog();
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.show();
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
