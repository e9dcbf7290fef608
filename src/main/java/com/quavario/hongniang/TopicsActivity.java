/*
 * Hosts the topic list. It sets the layout and, on a fresh start only, adds a TopicListFragment to
 * the main fragment container. On recreation the fragment manager restores that fragment instead.
 */
package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.TopicListFragment;

public class TopicsActivity extends BaseDialogActivity
{

	public TopicsActivity()
	{
	}

	@Override
	protected String getPageName()
	{
		return "Topic List";
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_list);
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().add(R.id.main_fragment_container,
							new TopicListFragment()).commit();
	}
}
