/*
 * Shows the user's ticket list in one TicketListFragment under a white action bar titled 我的票券. The
 * two indicator buttons get tab listeners built with this activity. The public ticketButton,
 * couponButton and canSwitchTab fields can be reached from outside the class, including by those
 * listeners.
 */
package com.quavario.hongniang;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import unnamed.BaseDialogActivity;
import unnamed.TicketListFragment;
import unnamed.TicketsCouponTabListener;
import unnamed.TicketsTabListener;
import unnamed.UserSession;

/**
 * 用户的购票列表。
 * 
 */
public class TicketsActivity extends BaseDialogActivity
{
	public Button	ticketButton;
	public Button	couponButton;
	/**
	 * Set to true in onCreate. It is public, so code outside this class, such as the listeners
	 * handed this activity, can reach it.
	 */
	public boolean	canSwitchTab;

	public TicketsActivity()
	{
	}

	@Override
	protected String getPageName()
	{
		return "User Tickets";
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tickets);
		canSwitchTab = true;
		ticketButton = (Button) findViewById(R.id.activity_pager_indicator_left_button);
		ticketButton.setOnClickListener(new TicketsCouponTabListener(this));
		couponButton = (Button) findViewById(R.id.activity_pager_indicator_right_button);
		couponButton.setOnClickListener(new TicketsTabListener(this));
		// Runs only on a fresh start. After recreation the fragment manager restores the existing
		// fragment, so adding one again would stack a second copy.
		if (savedInstanceState == null)
		{
			TicketListFragment currentCouponTab = new TicketListFragment();
			"M".equals(UserSession.getUser().info.gender);
			ActionBar bar = getSupportActionBar();
			bar.setTitle("我的票券");
			bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
			// Wraps the title just set so that a foreground colour span can cover all of its
			// characters, from 0 to its length.
			Spannable span = new SpannableString(bar.getTitle());
			span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_font_color)), 0,
							span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			bar.setTitle(span);
			getFragmentManager().beginTransaction().add(R.id.frameLayout, currentCouponTab).commit();
		}
	}
}
