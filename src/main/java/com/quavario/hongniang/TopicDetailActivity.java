/*
 * Shows one topic. onCreate reads topic.id from the intent, and loadTopic posts it to the topic
 * detail service. onTopicLoaded parses the response into the topic field, writes the title and url
 * intent extras, wires the comment input controls, and then calls setupPage. The WebView is
 * created lazily in onStart rather than in onCreate. Static accessors hand the private container,
 * panel, load flag and refresh flag to code outside the class, such as the listener and callback
 * classes built with this activity.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.Topic;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.util.Constants;
import com.quavario.hongniang.util.JavascriptHandler;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import unnamed.EmojiPanel;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.TopicDetailCloseClickListener;
import unnamed.TopicDetailEmojiToggleListener;
import unnamed.TopicDetailInputToggleListener;
import unnamed.TopicDetailNoopClickListener;
import unnamed.TopicDetailRefreshCallback;
import unnamed.TopicDetailRefreshClickListener;
import unnamed.TopicDetailReplyCallback;
import unnamed.TopicDetailSendClickListener;
import unnamed.TopicDetailTouchListener;
import unnamed.TopicTouchListener;

public class TopicDetailActivity extends WebviewActivity
{
	private EmojiPanel		commentPanel;
	private FrameLayout			container;
	/**
	 * Read once in onCreate and exposed through the static getScreenWidth.
	 */
	private int					screenWidth;
	/**
	 * Null until onTopicLoaded parses a response. addComment, openCommentList, the share menu item
	 * and shareCurrentPage all read from it, so they must run only after a load.
	 */
	private Topic				topic;
	private boolean				webLoaded;
	private boolean				pendingRefresh;

	public TopicDetailActivity()
	{
	}

	/**
	 * Sends the topic id and replyCommentId unchanged with the text. The analytics event is logged
	 * before validation, so blank attempts are counted too.
	 */
	public void addComment( String comment, int replyCommentId )
	{
		MobclickAgent.onEvent(this, "TopicAddComment");
		// Blank or whitespace-only text stops here with a dialog. No request is sent and no
		// progress dialog is shown.
		if (comment == null || comment.trim().length() == 0)
		{
			showMessageDialog("提交失败", "评论内容不能为空！");
			return;
		}
		showProgressDialog();
		JsonObject params = new JsonObject();
		params.addProperty("topicId", topic.topicId);
		params.addProperty("replyCommentId", replyCommentId);
		params.addProperty("commentContent", StringUtils.replaceEmoji(comment, "[表情]"));
		Ion.with(this).load(getString(R.string.topic_comment_url_v2))
						.setJsonPojoBody(Request.newInstance(this, params)).as(Response.class)
						.setCallback(new TopicDetailReplyCallback(this));
	}

	@Override
	protected String getPageTitle()
	{
		return "Topic Detail";
	}

	public void loadTopic( int topicId )
	{
		showProgressDialog();
		JsonObject params = new JsonObject();
		params.addProperty("topicId", topicId);
		Ion.with(this).load(getString(R.string.topic_detail_url_v2))
						.setJsonPojoBody(Request.newInstance(this, params)).as(Response.class)
						.setCallback(new TopicDetailRefreshCallback(this));
	}

	/**
	 * Rebuilds the page from a detail response. The parsed payload replaces any earlier topic. The
	 * title and url extras are written before setupPage, which runs last.
	 */
	public void onTopicLoaded( Response response )
	{
		topic = Constants.jsonConverter.fromJson(response.payload, Topic.class);
		View emptyTopicContent = findViewById(R.id.empty_topic_content);
		emptyTopicContent.setVisibility(View.VISIBLE);
		// The options menu may not exist yet when the response arrives. In that case the share
		// item is left as it is.
		if (menu != null)
			menu.findItem(R.id.menu_item_share).setVisible(topic.socialShareEnabled);
		String retrospectEventFlag = getIntent().getStringExtra("event.retrospect.flag");
		boolean topicFlag = getIntent().getBooleanExtra("event.topic.flag", false);
		// The else belongs to the inner if. With any non-null retrospect flag, the title set in
		// onCreate stays. Otherwise an event topic is titled 活动详情 and a plain topic 话题详情. The two
		// plain-topic titles differ only by trailing spaces, which are added when sharing is
		// disabled.
		if (retrospectEventFlag == null)
			if (topicFlag)
				getIntent().putExtra("title", "活动详情");
			else
			{
				String title = !topic.socialShareEnabled ? "话题详情       " : "话题详情";
				getIntent().putExtra("title", title);
			}
		TextView countView = (TextView) findViewById(R.id.topic_rating_count);
		countView.setText(topic.commentCount + "个跟帖");
		// For status 3 the url extra keeps whatever it held before instead of this topic's
		// htmlLink.
		if (topic.topicStatus != 3)
			getIntent().putExtra("url", topic.htmlLink);
		View inputLayout = findViewById(R.id.topic_detail_input_layout);
		final View closeLayout = findViewById(R.id.topic_detail_close_layout);
		final View openLayout = findViewById(R.id.topic_toggle_input);
		EditText inputText = (EditText) findViewById(R.id.topic_detail_input_text);
		ImageView emojiButton = (ImageView) findViewById(R.id.new_topic_comment_emoji);
		// Every listener wired below is built with this activity, and most of them also receive
		// some of the input views.
		inputLayout.setOnClickListener(new TopicDetailNoopClickListener(this));
		inputText.setOnTouchListener(new TopicDetailTouchListener(this, emojiButton));
		openLayout.setOnClickListener(new TopicDetailInputToggleListener(this, closeLayout, inputLayout,
						inputText));
		emojiButton.setOnClickListener(new TopicDetailEmojiToggleListener(this, inputText,
						emojiButton));
		findViewById(R.id.topic_rating_count).setOnClickListener(new TopicDetailRefreshClickListener(this));
		findViewById(R.id.topic_detail_cancel_comment).setOnClickListener(
						new TopicDetailCloseClickListener(this, inputLayout, emojiButton, closeLayout));
		findViewById(R.id.topic_detail_send_comment).setOnClickListener(
						new TopicDetailSendClickListener(this, emojiButton, inputLayout, closeLayout));
		setupPage();
	}

	/**
	 * Adds a full-size WebView to the me_webview layout only when none exists, so repeated onStart
	 * calls reuse one view. That layout must be a LinearLayout for the cast to hold.
	 */
	@Override
	public void initWebView()
	{
		View webViewLayout = findViewById(R.id.me_webview);
		if (webView == null)
		{
			webView = new WebView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			((LinearLayout) webViewLayout).addView(webView, params);
		}
	}

	/**
	 * The WebView here is created by initWebView, called from onStart.
	 */
	@Override
	protected boolean shouldInitWebView()
	{
		return false;
	}

	/**
	 * Sends the loaded topic whole as the topic.detail extra.
	 */
	public void openCommentList()
	{
		Intent intent = new Intent(this, TopicCommentListActivity.class);
		intent.putExtra("topic.detail", topic);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent result )
	{
		super.onActivityResult(requestCode, resultCode, result);
	}

	/**
	 * The notLoadWebLayout extra and the content view are set before super.onCreate runs. The
	 * findViewById calls come after it.
	 */
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		getIntent().putExtra("notLoadWebLayout", true);
		setContentView(R.layout.activity_topic_detail);
		super.onCreate(savedInstanceState);
		defaultTitle = getString(R.string.topic_default_title);
		loadMode = 3;
		View touchComment = findViewById(R.id.topic_detail_content);
		screenWidth = ScreenUtils.getScreenWidth(this);
		touchComment.setOnTouchListener(new TopicTouchListener(this));
		// Only the exact string Yes sets the 活动回顾 title. onTopicLoaded then keeps that title,
		// because the flag is non-null.
		String retrospectEvent = getIntent().getStringExtra("event.retrospect.flag");
		if (retrospectEvent != null && retrospectEvent.equals("Yes"))
			getIntent().putExtra("title", "活动回顾");
		int topicId = getIntent().getIntExtra("topic.id", 0);
		// An id of 0 (the default when the extra is absent) or a negative id skips loading, so
		// topic stays null.
		if (topicId > 0)
		{
			MobclickAgent.onEvent(this, "TopicReading");
			loadTopic(topicId);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		topic = null;
		topic = null;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean processed;
		if (item.getItemId() == R.id.menu_item_share)
		{
			String url = topic.htmlLink;
			// Strips the memberId parameter before sharing. For example, page?id=5&memberId=9&x=1
			// becomes page?id=5&x=1, and page?memberId=9 becomes page?, whose trailing ? is then
			// removed. The check requires indexOf to be above 0, so a link that starts with
			// memberId= is shared unchanged.
			if (url != null && url.indexOf("memberId=") > 0)
				url = url.replaceAll("([?&])memberId=[^&#]*&?", "$1").replaceAll("[?&]$", "");
			shareWithDefaults(topic.topicTitle, url, topic.imageLink, true);
			processed = true;
		}
		else
		{
			processed = super.onOptionsItemSelected(item);
		}
		return processed;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Creates the WebView and its JavascriptHandler bridge before super.onStart. The handler is
	 * built only once and is exposed to page scripts under the name JavascriptHandler.
	 */
	@Override
	public void onStart()
	{
		initWebView();
		if (jsHandler == null)
		{
			jsHandler = new JavascriptHandler(this);
			if (webView != null)
				webView.addJavascriptInterface(jsHandler, "JavascriptHandler");
		}
		super.onStart();
	}

	@Override
	public void shareCurrentPage()
	{
		// 5 is the share type for topics
		shareToPlatform(5, topic.topicId, topic.topicTitle, null, null,
						topic.imageLink);
	}

	/**
	 * These public static accessors let code outside the class read and set this activity's
	 * private state.
	 */
	public static FrameLayout setContainer( TopicDetailActivity activity, FrameLayout container )
	{
		return activity.container = container;
	}

	public static FrameLayout getContainer( TopicDetailActivity activity )
	{
		return activity.container;
	}

	public static boolean setWebLoaded( TopicDetailActivity activity, boolean webLoaded )
	{
		return activity.webLoaded = webLoaded;
	}

	public static EmojiPanel setCommentPanel( TopicDetailActivity activity,
					EmojiPanel commentPanel )
	{
		return activity.commentPanel = commentPanel;
	}

	public static boolean isWebLoaded( TopicDetailActivity activity )
	{
		return activity.webLoaded;
	}

	public static boolean isPendingRefresh( TopicDetailActivity activity )
	{
		return activity.pendingRefresh;
	}

	public static boolean setPendingRefresh( TopicDetailActivity activity, boolean pendingRefresh )
	{
		return activity.pendingRefresh = pendingRefresh;
	}

	public static int getScreenWidth( TopicDetailActivity activity )
	{
		return activity.screenWidth;
	}

	public static Topic getTopic( TopicDetailActivity activity )
	{
		return activity.topic;
	}


	/**
	 * Does nothing while no container is set. GONE also frees the container's layout space.
	 */
	public static void setPanelVisible( TopicDetailActivity activity, boolean visible )
	{
		if (activity.container != null)
			activity.container.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
