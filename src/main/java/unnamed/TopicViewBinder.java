/*
 * Binds one Topic to a list row. dataType 0 shows topic_card_container, and any other value shows
 * topic_card_container_adv. The matching image view gets a rounded image from Picasso and a
 * TopicClickListener2 for the topic. The title, formatted creation date and comment count fill
 * their text views.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Topic;
import com.squareup.picasso.Picasso;

class TopicViewBinder implements ItemBinder<Topic> {
    final TopicListFragment fragment;

    TopicViewBinder(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(View view, Topic topic, int position) {
        fragment.helper.setCornerRadius(0.1f);
        // imageId picks which card's image view is loaded and made clickable, so both branches set
        // it.
        int imageId = 0;
        if(topic.dataType==0) {
            view.findViewById(R.id.topic_card_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.topic_card_container_adv).setVisibility(View.GONE);
            imageId = R.id.topic_image;
        }else{
            view.findViewById(R.id.topic_card_container).setVisibility(View.GONE);
            view.findViewById(R.id.topic_card_container_adv).setVisibility(View.VISIBLE);
            imageId = R.id.topic_image_adv;
        }
        // An OutOfMemoryError from Picasso is swallowed, so binding still reaches the click
        // listener and text fields.
        try {
            // An empty imageLink falls back to the bundled default drawable with the same rounded
            // transform.
            if(!TextUtils.isEmpty(topic.imageLink)) {
                Picasso.with(fragment.getActivity())
                        .load(topic.imageLink)
                        .transform(fragment.helper)
                        .into((ImageView) view.findViewById(imageId));
            }else{
                Picasso.with(fragment.getActivity())
                        .load(R.drawable.home_advertisement_default)
                        .transform(fragment.helper)
                        .into((ImageView) view.findViewById(imageId));
            }
        } catch (OutOfMemoryError err) {
            // ignore the error
        }
        view.findViewById(imageId).setOnClickListener(new TopicClickListener2(this, topic));
        TextView titleView = (TextView) view.findViewById(R.id.topic_title);
        titleView.setText(topic.topicTitle);
        TextView timeView = (TextView)  view.findViewById(R.id.topic_time);
        timeView.setText("创建日期 " + DateUtils2.formatIsoDate(topic.createTime));
        TextView commentView = (TextView)  view.findViewById(R.id.topic_comment_num);
        commentView.setText(topic.commentCount+"个评论");
    }
}
