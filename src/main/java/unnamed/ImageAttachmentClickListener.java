/*
 * Opens WebviewActivity on the attachment's link. The page title is the text shown in the card's
 * attachment_title view, read at click time, so later changes to that view are carried over.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.MomentAttachment;

/**
 * Web link attachment (type 1): previews the linked page, titled as the card.
 */
public class ImageAttachmentClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;
    final View attachView;
    final MomentAttachment attachment;

    public ImageAttachmentClickListener(ReleaseMomentActivity activity, View attachView, MomentAttachment attachment) {
        this.activity = activity;
        this.attachView = attachView;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        // attachView must contain a TextView with this id. The "title" and "url" keys must match
        // the ones WebviewActivity reads.
        intent.putExtra("title", ((TextView) attachView.findViewById(R.id.attachment_title)).getText().toString());
        intent.putExtra("url", attachment.attachLink);
        activity.startActivity(intent);
    }
}
