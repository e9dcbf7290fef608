/*
 * Starts EventDetailActivity from an attachment in the moment editor and hands over the
 * attachment's attachId as the "event.id" extra. The activity and attachment are fixed at
 * construction, so each instance serves exactly one attachment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.model.MomentAttachment;

/**
 * Event attachment (type 2): opens the event, attachId being the event id.
 */
public class TextAttachmentClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;
    final MomentAttachment attachment;

    public TextAttachmentClickListener(ReleaseMomentActivity activity, MomentAttachment attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EventDetailActivity.class);
        intent.putExtra("event.id", attachment.attachId);
        activity.startActivity(intent);
    }
}
