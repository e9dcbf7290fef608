/*
 * Opens TopicDetailActivity for the attachment, passing its attachId as the topic id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.model.MomentAttachment;

/**
 * Topic attachment (type 5): opens the topic, attachId being the topic id.
 */
public class ImageLinkAttachmentClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;
    final MomentAttachment attachment;

    public ImageLinkAttachmentClickListener(ReleaseMomentActivity activity, MomentAttachment attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        // "topic.id" must match the key TopicDetailActivity reads. The id comes from the
        // attachment kept at construction.
        intent.putExtra("topic.id", attachment.attachId);
        activity.startActivity(intent);
    }
}
