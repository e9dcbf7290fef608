/*
 * Image click for one topic card: dataType 0 opens the topic through the list fragment, and any
 * other dataType opens the topic's htmlLink as a web page.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.model.Topic;

class TopicClickListener2 implements View.OnClickListener {

    final TopicViewBinder adapter;
    final Topic topic;
    TopicClickListener2(TopicViewBinder adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if(topic.dataType==0) {
            adapter.fragment.openTopic(topic);
        }else{
            adapter.fragment.openWebPage(topic.htmlLink);
        }
    }
}
