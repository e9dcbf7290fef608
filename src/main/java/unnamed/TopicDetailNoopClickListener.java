/*
 * Click listener for the topic detail screen whose onClick is empty, so a click on the view it is
 * attached to runs no app code.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.TopicDetailActivity;

public class TopicDetailNoopClickListener implements View.OnClickListener {

    final TopicDetailActivity activity;

    public TopicDetailNoopClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
