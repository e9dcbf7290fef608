package com.quavario.hongniang;

import android.os.Bundle;

import unnamed.BaseDialogActivity;
import unnamed.TopicCommentFragment;

/**
 * Hosts TopicCommentFragment, which reads "topic.detail" and "comment_list_type" from this
 * activity's intent.
 */
public class TopicCommentListActivity extends BaseDialogActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_list);
		setTitle(getIntent().getIntExtra("comment_list_type", 0) == 1 ? "话题回复" : "跟帖");
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction()
					.add(R.id.main_fragment_container, new TopicCommentFragment()).commit();
	}
}
