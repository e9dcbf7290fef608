/*
 * Adds event data and actions to the topic page. onCreate takes an optional parcelled event, then
 * loads the event from the server by id. The static accessors let EventDetailLoadCallback and the
 * menu listener classes read or replace the event and rebuild the menu. refreshMenuItems rebuilds
 * one menu group from status and ticketStatus whenever the menu is created or asked to refresh.
 * The phone, invite and live items come back to onMenuItemClick. Enrolling opens
 * EventApplicationActivity for a result, and any result triggers a reload.
 */
package com.quavario.hongniang;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.quavario.hongniang.model.Event;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;

import unnamed.CancelEnrollCallback;
import unnamed.CancelEnrollMenuClickListener;
import unnamed.EnrollClosedMenuClickListener;
import unnamed.EnrollDialogClickListener;
import unnamed.EnrollMenuClickListener;
import unnamed.EventDetailLoadCallback;
import unnamed.EventLiveClickListener;
import unnamed.HasTicketMenuClickListener;
import unnamed.InvitationManager;
import unnamed.NoOpDialogClickListener2;
import unnamed.NoTicketMenuClickListener;
import unnamed.PhoneUtils;
import unnamed.TicketTransferredMenuClickListener;

/**
 * Event intro page (a topic page whose retrospective topic loads below the intro) with the
 * enroll / cancel / ticket, phone, invite and live menu. Extras: "event" or "event.id".
 * status: 1 enrolling, 2 enrolment closed, 3 running, 4 over. ticketStatus: 0 none, 1 enrolled,
 * 2 no ticket, 3 ticket transferred, 5 ticket.
 */
public class EventDetailActivity extends TopicDetailActivity implements MenuItem.OnMenuItemClickListener
{
	/**
	 * This group id lets removeGroup clear only the event items and leave the superclass's items,
	 * such as share, in place.
	 */
	private static final int	GROUP_EVENT		= 7;
	private static final int	ITEM_PHONE		= 1;
	private static final int	ITEM_INVITE		= 2;
	private static final int	ITEM_LIVE		= 3;
	/**
	 * Any result under this code reloads the event, even a cancelled one.
	 */
	private static final int	REQUEST_APPLY	= 2;

	private Event				event;
	private Menu				eventMenu;
	private MenuItem			telephoneMenuItem;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// The event is read before super.onCreate so it is already set while the superclass
		// initialises.
		event = getIntent().getParcelableExtra("event");
		super.onCreate(savedInstanceState);
		// The "event.id" extra wins, then the parcelled event's id, then 0. For example, a
		// parcelled event with eventId 12 and no extra loads 12. An id of 0 or less skips the
		// request.
		int eventId = getIntent().getIntExtra("event.id", event != null ? event.eventId : 0);
		if (eventId > 0)
			loadEvent(eventId);
	}

	@Override
	protected String getPageTitle()
	{
		return "Event Detail";
	}

	void loadEvent( int eventId )
	{
		// The reply is handled by EventDetailLoadCallback.
		showProgressDialog();
		JsonObject params = new JsonObject();
		params.addProperty("eventId", eventId);
		Ion.with(this).load(getString(R.string.server_eventDetailAction))
						.setJsonPojoBody(Request.newInstance(this, params)).as(Response.class)
						.setCallback(new EventDetailLoadCallback(this));
	}

	/** Puts the web view in place once the event is known. */
	public void setupWebView()
	{
		initWebView();
	}

	/** Loads the page the "url" extra now names (the event intro). */
	public void refreshContent()
	{
		setupPage();
	}

	/**
	 * Needs a non-null event. The reply is handled by CancelEnrollCallback.
	 */
	void cancelEnroll()
	{
		showProgressDialog();
		JsonObject params = new JsonObject();
		params.addProperty("eventId", event.eventId);
		Ion.with(this).load(getString(R.string.url_event_cancel))
						.setJsonPojoBody(Request.newInstance(this, params)).as(Response.class)
						.setCallback(new CancelEnrollCallback(this));
	}

	void openApplication()
	{
		Intent intent = new Intent(this, EventApplicationActivity.class);
		intent.putExtra("event.id", event.eventId);
		intent.putExtra("event", event);
		startActivityForResult(intent, REQUEST_APPLY);
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// The superclass adds its items first. The menu is kept so that later refreshes can
		// rebuild the event group without a new onCreateOptionsMenu.
		boolean shown = super.onCreateOptionsMenu(menu);
		eventMenu = menu;
		refreshMenuItems();
		return shown;
	}

	/** Rebuilds the event items from status and ticketStatus. */
	void refreshMenuItems()
	{
		// Until the menu exists there is nothing to rebuild. onCreateOptionsMenu calls this again
		// once the menu is ready.
		if (eventMenu == null)
			return;
		// Removing the whole group first keeps repeated refreshes from duplicating items. Clearing
		// telephoneMenuItem stops it pointing at a removed item.
		eventMenu.removeGroup(GROUP_EVENT);
		telephoneMenuItem = null;
		if (event == null)
			return;
		MenuItem.OnMenuItemClickListener action;
		String title;
		// With ticketStatus 0, only status 1 offers 报名; every other status shows 报名结束. Values
		// other than 0 to 3, such as 5, fall to the default case and show 我的门票.
		switch (event.ticketStatus)
		{
			case 0:
				action = event.status == 1 ? new EnrollMenuClickListener(this)
								: new EnrollClosedMenuClickListener(this);
				title = event.status == 1 ? "报名" : "报名结束";
				break;
			case 1:
				action = new CancelEnrollMenuClickListener(this);
				title = "取消报名";
				break;
			case 2:
				action = new NoTicketMenuClickListener(this);
				title = "未获得门票";
				break;
			case 3:
				action = new TicketTransferredMenuClickListener(this);
				title = "门票已转让";
				break;
			default:
				action = new HasTicketMenuClickListener(this);
				title = "我的门票";
				break;
		}
		MenuItem item = eventMenu.add(GROUP_EVENT, 0, 0, title);
		item.setOnMenuItemClickListener(action);
		MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		telephoneMenuItem = eventMenu.add(GROUP_EVENT, ITEM_PHONE, 1, "电话咨询");
		// The phone item is always added, but it is hidden when the event has no telephone.
		telephoneMenuItem.setVisible(!TextUtils.isEmpty(event.eventTelephone));
		telephoneMenuItem.setOnMenuItemClickListener(this);
		eventMenu.add(GROUP_EVENT, ITEM_INVITE, 2, "邀请好友").setOnMenuItemClickListener(this);
		// The live item exists only while the event runs (3) or after it is over (4).
		if (event.status == 3 || event.status == 4)
			eventMenu.add(GROUP_EVENT, ITEM_LIVE, 3, "活动现场").setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onMenuItemClick( MenuItem item )
	{
		// Only the phone, invite and live items are routed here. Any other id falls through to the
		// live branch, whose listener receives a null view.
		if (item.getItemId() == ITEM_PHONE)
			PhoneUtils.dial(event.eventTelephone, this);
		else if (item.getItemId() == ITEM_INVITE)
			new AlertDialog.Builder(this).setTitle("邀请好友").setMessage("邀请好友一起参加这个活动吗？")
							.setPositiveButton("邀请", new EnrollDialogClickListener(this, InvitationManager.create(this)))
							.setNegativeButton("取消", new NoOpDialogClickListener2(this)).show();
		else
			new EventLiveClickListener(this).onClick(null);
		return true;
	}

	/** Without a retrospective topic the share item shares the event itself. */
	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		// Applies only when there is no retrospective topic. Otherwise the superclass handles
		// share for the topic.
		if (item.getItemId() == R.id.menu_item_share && event != null && getTopic(this) == null)
		{
			shareWithDefaults(event.eventTitle, event.htmlLink, event.imageLink, true);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent result )
	{
		// Any result code from the application screen reloads the event, and RESULT_OK is passed
		// on to this screen's own caller.
		if (requestCode == REQUEST_APPLY && event != null)
		{
			setResult(RESULT_OK);
			loadEvent(event.eventId);
		}
		else if (requestCode == 1001 && resultCode == RESULT_OK && result != null && event != null)
			InvitationManager.create(this).inviteMembers(result.getIntArrayExtra("member.id"),
							event.eventTitle, event.eventId, 1);
		// The superclass always sees the result as well, including for the codes handled above.
		super.onActivityResult(requestCode, resultCode, result);
	}

	/**
	 * These static accessors let the callback and listener classes reach this activity's private
	 * event, menu item and actions.
	 */
	public static Event getEvent( EventDetailActivity activity )
	{
		return activity.event;
	}

	public static Event setEvent( EventDetailActivity activity, Event event )
	{
		return activity.event = event;
	}

	public static void refreshMenuItemsStatic( EventDetailActivity activity )
	{
		activity.refreshMenuItems();
	}

	public static void cancelEnrollStatic( EventDetailActivity activity )
	{
		activity.cancelEnroll();
	}

	public static void openApplicationStatic( EventDetailActivity activity )
	{
		activity.openApplication();
	}

	/**
	 * This is null before the menu is built, or when the event is null.
	 */
	public static MenuItem getTelephoneMenuItem( EventDetailActivity activity )
	{
		return activity.telephoneMenuItem;
	}
}
