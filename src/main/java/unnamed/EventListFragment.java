/*
 * Paged list of events that plugs its layout, request URL, per-page JSON parameters, item class
 * and row binder into PagedListFragment, and reacts to that class's load, failure and refresh
 * callbacks. Rows are bound by EventListAdapter, whose click listeners call back into
 * openEventDetail, openLiveEvent and the inherited openWebPage. Returning from the detail screen
 * with RESULT_OK reloads the list. After each load, whether it succeeds or fails, the loading
 * dialogs are dismissed at once, and a helper thread dismisses the host's progress dialog again
 * 100 ms later.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.quavario.hongniang.EventApplyHelpActivity;
import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.EventLiveActivity;
import com.quavario.hongniang.model.Event;
import com.quavario.hongniang.model.Response;

public class EventListFragment extends PagedListFragment<Event> implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Optional. When it is set, its progress dialog is dismissed once data arrives.
     */
    private BaseDialogActivity listener;

    /**
     * Shared by every bound row image; its corner radius is set in onViewCreated.
     */
    RoundedCornerTransformation imageTransformation = new RoundedCornerTransformation();

    public EventListFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_event_list;
    }

    @Override
    protected CharSequence getEmptyHint() {
        return getString(R.string.hint_event_list_empty);
    }

    @Override
    protected int getEmptyDrawableRes() {
        return 0;
    }

    @Override
    protected String getPageTag() {
        return "Tab Event";
    }

    /**
     * The URL is the same for every page; paging is carried only by the pageNum field built in
     * buildRequestParams.
     */
    @Override
    protected String getRequestUrl(int page) {
        return getString(R.string.url_event);
    }

    /**
     * For page 2 the body is {"pageNum":2,"enableAdv":true}.
     */
    @Override
    protected Object buildRequestParams(int page) {
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", page);
        params.addProperty("enableAdv", true);
        return params;
    }

    @Override
    protected ItemBinder<Event> getItemBinder() {
        return new EventListAdapter(this);
    }

    @Override
    protected Class<Event> getItemClass() {
        return Event.class;
    }

    /**
     * Shows the action bar with an empty title and the shared custom title view, and turns on the
     * options menu. The cast assumes the host is an ActionBarActivity, and nothing changes when
     * the host has no support action bar.
     */
    void setupActionBar() {
        android.support.v7.app.ActionBar bar = ((ActionBarActivity) getActivity())
                .getSupportActionBar();
        if (bar != null) {
            bar.show();
            bar.setDisplayShowTitleEnabled(true);
            bar.setTitle("");
            bar.setDisplayShowCustomEnabled(true);
            bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                    R.color.actionbar_bg)));
            View titleView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.actionbar_title_layout, null);
            bar.setCustomView(titleView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When enabled (set by the tab host), neither the action bar nor the menu is touched.
        if (!enabled) {
            setupActionBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one openEventDetail uses, so only a successful return from the
        // event detail screen triggers a refresh.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!enabled)
            inflater.inflate(R.menu.menu_event_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_event_apply) {
            startActivity(new Intent(getActivity(), EventApplyHelpActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Without a network, the spinner is stopped, the dialog is dismissed and super.onRefresh
        // is not called. With a network, the loading dialog is shown before the parent refresh
        // runs.
        if (!ApiRequestHelper.isNetworkAvailable(getActivity())) {
            refreshLayout.setRefreshing(false);
            dismissLoadingDialog();
            return;
        } else
            showLoadingDialog(false);

        super.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dismisses both dialogs before handing the data on. The started thread then dismisses the
     * host activity's progress dialog again after 100 ms.
     */
    @Override
    protected void onDataLoaded(JsonObject params) {
        if (listener != null) {
            listener.dismissProgressDialog();
        }
        dismissLoadingDialog();
        super.onDataLoaded(params);

        new EventRefreshThread(this).start();
    }

    @Override
    protected void onLoadFailed(Response response) {
        dismissLoadingDialog();
        super.onLoadFailed(response);

        new EventReloadThread(this).start();
    }

    /**
     * The event is sent both as separate fields and whole under "event", with introHtml as "url".
     * Request code 0 lets onActivityResult refresh the list when that screen returns RESULT_OK.
     */
    void openEventDetail(Event event) {
        String stroke = event.introHtml;
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        intent.putExtra("event.id", event.eventId);
        intent.putExtra("title", "活动详情");
        intent.putExtra("event.status", event.status);
        intent.putExtra("event.type", event.eventType);
        intent.putExtra("event", event);
        intent.putExtra("url", stroke);
        intent.putExtra("ToShareSocial", true);
        startActivityForResult(intent, 0);
    }

    /**
     * Starts the live screen without expecting a result, so returning from it does not refresh the
     * list.
     */
    void openLiveEvent(Event event) {
        Intent intent = new Intent(getActivity(), EventLiveActivity.class);
        intent.putExtra("event", event);
        startActivity(intent);
    }

    public void setListener(BaseDialogActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageTransformation.setCornerRadius(0.1f);
    }

}
