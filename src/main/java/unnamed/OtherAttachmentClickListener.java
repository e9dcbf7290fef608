/*
 * Click handler for an attachment on the moment compose screen; it launches
 * DatingInformationsActivity for that attachment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.model.MomentAttachment;

/**
 * Dating attachment (type 3): opens the dating, attachId being the dating id.
 */
public class OtherAttachmentClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;
    final MomentAttachment attachment;

    public OtherAttachmentClickListener(ReleaseMomentActivity activity, MomentAttachment attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DatingInformationsActivity.class);
        // Only attachId travels with the intent, under the extra key "dating.id"; no other
        // attachment field is sent.
        intent.putExtra("dating.id", attachment.attachId);
        activity.startActivity(intent);
    }
}
