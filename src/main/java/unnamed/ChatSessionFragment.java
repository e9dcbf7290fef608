/*
 * Shows one Gotye session's messages, newest first, in pages of 20. onActivityCreated reads the
 * target name from the intent and activates that session before the superclass sets up the view.
 * refreshSessions then fills the messages area from the Gotye message list and marks each shown
 * message as read. It also shows a load-more view, whose RetryClickListener2 raises pageSize and
 * refreshes. onDestroy deactivates the session and removes both listeners from the API.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeUser;

import java.util.List;

/**
 * Displays the message list of a Gotye session.
 */
public class ChatSessionFragment extends MessageListFragment
{
	/**
	 * Activates the session with the target user.
	 */
	private void confirmClearHistory()
	{
		// Does nothing when there is no chat manager, so no session is activated.
		if (getChatManager() != null)
		{
			final GotyeUser gotyeUser = new GotyeUser();
			gotyeUser.setName(sessionFilter);
			getChatManager().getApi().activeSession(gotyeUser);
		}
	}

	/**
	 * Deactivates the session with the target user.
	 */
	private void deactivateSession()
	{
		if (getChatManager() != null)
		{
			final GotyeUser gotyeUser = new GotyeUser();
			gotyeUser.setName(sessionFilter);
			getChatManager().getApi().deactiveSession(gotyeUser);
		}
	}

	/**
	 * Builds one page per call. The container is sized to min(20 * pageSize, total), and messages
	 * are walked from the newest (last index) backwards. The counter i is advanced past the first
	 * 20 * (pageSize - 1) messages without adding them. Only messages in slots 20 * (pageSize - 1)
	 * to 20 * pageSize - 1 are added and marked read.
	 */
	@Override
	protected void refreshSessions()
	{
		if (getChatManager() != null)
		{
			final String sessionFilter = this.sessionFilter;
			final GotyeAPI gotyeApi = this.getChatManager().getApi();
			if (gotyeApi == null)
			{
				this.showDialog("系统异常", "请退出应用程序重新启动！");
			}
			else
			{
				if (sessionFilter != null)
				{
					final GotyeUser gotyeUser = new GotyeUser();
					gotyeUser.setName(sessionFilter);
					// Raises the read increment so that getMessageList can return a long history
					// in one call.
					gotyeApi.setMessageReadIncrement(10000);
					final List<GotyeMessage> messageList = gotyeApi.getMessageList(gotyeUser, true);
					final int total = messageList.size();
					if (total > 0)
					{
						((TextView) getActivity().findViewById(R.id.messages_hint)).setVisibility(View.GONE);
						final ViewGroup container = (ViewGroup) getActivity().findViewById(R.id.messages_area);
						this.resizeChildren(container, R.layout.item_user_session, (20 * this.pageSize > total) ? total : 20 * this.pageSize);
						// The load-more view starts hidden and is shown only when the loop below
						// finds messages beyond the current page.
						getActivity().findViewById(R.id.message_load_failed).setVisibility(View.GONE);
						for (int index = total - 1, i = 0; index >= 0; index--)
						{
							// Worked example with pageSize 2 and 50 messages: the container gets
							// 40 slots, and indexes 49..30 are skipped. Indexes 29..10 go into
							// slots 20..39. At i = 40 the load-more view appears and the method
							// returns. With exactly 40 messages the loop ends first, and no
							// load-more view is shown.
							if (20 * this.pageSize <= i)
							{
								// more messages remain: offer to load the next page
								getActivity().findViewById(R.id.message_load_failed).setVisibility(View.VISIBLE);
								getActivity().findViewById(R.id.message_load_failed).setOnClickListener(new RetryClickListener2(this));
								return;
							}
							if (i < 20 * (this.pageSize - 1))
							{
								i++;
							}
							else
							{
								final GotyeMessage mailMessage = messageList.get(index);
								gotyeApi.markOneMessageAsRead(mailMessage, true);
								this.addSessionItem(i, i, null, container, mailMessage);
								i++;
							}
						}
						return;
					}
					((TextView) getActivity().findViewById(R.id.messages_hint)).setVisibility(View.VISIBLE);
				}
				else
				{
					((TextView) getActivity().findViewById(R.id.messages_hint)).setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void setupActionBar()
	{
		// Shows the support action bar with the messages title, recoloured by a span that covers
		// the whole title text.
		final ActionBar actionBar = ((ActionBarActivity) this.getActivity()).getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.show();
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(false);
			actionBar.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.actionbar_bg)));
			actionBar.setTitle(R.string.action_messages);
			final Spannable spannable = new SpannableString(actionBar.getTitle());
			spannable.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.actionbar_text)),
					0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			actionBar.setTitle(spannable);
			this.setHasOptionsMenu(true);
		}
	}

	@Override
	public void onActivityCreated(final Bundle bundle)
	{
		// The superclass is called last, so sessionFilter and messageTitle are set before it runs.
		this.sessionFilter = this.getActivity().getIntent().getStringExtra("GOTYE TARGET NAME");
		this.confirmClearHistory();
		// Only these two literal target names change messageTitle; any other name keeps the
		// inherited title.
		if ("000001".equals(this.sessionFilter))
		{
			this.messageTitle = this.getResources().getString(R.string.action_messages);
		}
		else if ("000002".equals(this.sessionFilter))
		{
			this.messageTitle = this.getResources().getString(R.string.action_mails);
		}
		super.onActivityCreated(bundle);
	}

	@Override
	public void onDestroy()
	{
		// Both lookups are guarded because getChatManager() can return null here.
		this.deactivateSession();
		if (this.getChatManager() != null)
		{
			this.getChatManager().getApi().removeListener(listener);
			if (this.getChatManager() != null)
			{
				final GotyeDelegate gotyeDelegate = this.getChatManager().getDelegate();
				this.getChatManager().getApi().removeListener(gotyeDelegate);
			}
		}
		super.onDestroy();
	}
}
