/*
 * Turns the activity's pending link details into a new link-type attachment when the dialog is
 * confirmed, and drops any chosen images so the post carries the link instead of photos. The link,
 * image link, title and description are read through ReleaseMomentActivity's static accessors. The
 * attach icon is then swapped according to whether a link exists, and message 1 is posted to the
 * activity's handler for the follow-up work.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.model.MomentAttachment;

public class AttachmentConfirmListener implements DialogInterface.OnClickListener {
    final ReleaseMomentActivity activity;

    public AttachmentConfirmListener(ReleaseMomentActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedImages may be null when no images were collected; in that case there is nothing
        // to clear or refresh, but the grid is still hidden.
        if (activity.selectedImages != null) {
            activity.selectedImages.clear();
            ((BaseAdapter) ReleaseMomentActivity.getPhotoGrid(activity).getAdapter()).notifyDataSetChanged();
        }
        ReleaseMomentActivity.getPhotoGrid(activity).setVisibility(View.GONE);
        activity.attachment = new MomentAttachment();
        activity.attachment.attachLink = ReleaseMomentActivity.getAttachLink(activity);
        activity.attachment.attachImageLink = ReleaseMomentActivity.getAttachImageLink(activity);
        // attachType is fixed at 1 for every attachment built here.
        activity.attachment.attachType = 1;
        activity.attachment.attachTitle = ReleaseMomentActivity.getAttachTitle(activity);
        activity.attachment.description = ReleaseMomentActivity.getAttachDescription(activity);
        // A non-empty link shows the blue drawable, otherwise the red one, so the icon reflects
        // whether a link was captured.
        if (!TextHelper.isEmpty(ReleaseMomentActivity.getAttachLink(activity))) {
            ((ImageView) activity.findViewById(R.id.attach_img)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ontouch_bg_bluebtn));
        } else {
            ((ImageView) activity.findViewById(R.id.attach_img)).setImageDrawable(activity.getResources().getDrawable(R.drawable.ontouch_bg_redbtn));
        }
        Message message = Message.obtain();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
