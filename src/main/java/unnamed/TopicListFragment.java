/*
 * Paged topic list screen built on BaseListFragment. It supplies the layout, the request URL, JSON
 * parameters with the page number and enableAdv true, the Topic item class, TopicViewBinder for
 * rows and an empty hint. It also sets up the action bar and opens TopicDetailActivity for a
 * tapped topic.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.model.Topic;

public class TopicListFragment  extends BaseListFragment<Topic> implements
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Shared by every row that TopicViewBinder binds; the binder sets its corner radius before
     * each Picasso load.
     */
    RoundedCornerTransformation helper = new RoundedCornerTransformation();

    /**
     * Runs the base footer update, then sets the support action bar's title, background colour and
     * options menu. The host activity must be an ActionBarActivity.
     */
    void updateFooterVisibility() {
        super.updateFooterVisibility();
        ActionBarActivity activity = (ActionBarActivity) getActivity();
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_background)));
            actionBar.setTitle("谈情说爱");
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here so the action bar is set up once the activity exists.
        updateFooterVisibility();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_list;
    }


    @Override
    protected String getPageName() {
        return "Topic List";
    }

    @Override
    protected String getRequestUrl(int pageNum) {
        // The URL is the same for every page; the page number travels in buildRequestParams
        // instead.
        return getString(R.string.url_topic_detail_list);
    }


    @Override
    protected Object buildRequestParams(int pageNum) {
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", Integer.valueOf(pageNum));
        params.addProperty("enableAdv", Boolean.valueOf(true));
        return params;
    }

    @Override
    protected ItemBinder<Topic> getItemBinder() {
        return new TopicViewBinder(this);
    }

    @Override
    protected Class<Topic> getItemClass() {
        return Topic.class;
    }

    @Override
    protected CharSequence getEmptyHint() {
        return "目前没有话题" ;
    }

    @Override
    protected int getEmptyDrawableRes() {
        return 0;
    }

    @Override
    protected void onDataLoaded(JsonObject params) {
        super.onDataLoaded(params);
    }

    /**
     * Passes socialShareEnabled and topicId as extras under ToShareSocial and topic.id.
     */
    void openTopic(Topic topic) {
        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
        intent.putExtra("ToShareSocial", topic.socialShareEnabled);
        intent.putExtra("topic.id", topic.topicId);
        startActivity(intent);
    }
}
