/*
 * Opens ReleaseMomentActivity in one of two ways: with a MomentAttachment describing shared
 * content, or with a single target id. It also loads a moment's first thumbnail through Picasso,
 * and the callback resizes the view once the image arrives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.quavario.hongniang.ReleaseMomentActivity;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.model.MomentAttachment;
import com.squareup.picasso.Picasso;

public class MomentLauncher
{
    /**
     * Passes a null mailMeg, so the attachment carries no mail message.
     */
    public static void startReleaseMoment(Context context, int requireCode, int category,
            String title, String content, String thumbnail, String link)
    {
        MomentLauncher.startReleaseMomentWithAttachment(context, requireCode, category, title, content,
                thumbnail, link, null);
    }

    public static void startReleaseMomentWithAttachment(Context context, int requireCode, int category,
            String title, String content, String thumbnail, String link, String mailMeg)
    {
        Intent intent = new Intent(context, ReleaseMomentActivity.class);
        // requireCode travels inside the attachment, and the activity is started with
        // startActivity rather than for a result.
        MomentAttachment attachment = new MomentAttachment(requireCode, category, title, content,
                thumbnail, link, mailMeg);
        
        intent.putExtra("Attachment", attachment);
        context.startActivity(intent);
    }

    /**
     * Sets only one id extra, chosen by type, and only when targetId is positive. Any other
     * combination opens the activity with no target. The photo-required flag is sent only with a
     * category.
     */
    public static void startReleaseMomentForTarget(Context context, int targetId, int type, boolean photoRequire)
    {
        Intent intent = new Intent(context, ReleaseMomentActivity.class);

        if (targetId > 0 && type == Moment.EVENT)
        {
            intent.putExtra("EVENT_ID", targetId);
        }
        else if (targetId > 0 && type == Moment.CATEGORY)
        {
            intent.putExtra("CATEGORY_ID", targetId);
            intent.putExtra("PhoteRequire", photoRequire);
        }
        else if (targetId > 0 && type == Moment.MEMBER)
        {
            intent.putExtra("MEMBER_ID", targetId);
        }
        context.startActivity(intent);
    }

    /**
     * Loads the first thumbnail link. An OutOfMemoryError during the request is swallowed and the
     * view stays as it was. On success, ThumbnailResizeCallback sizes the view.
     */
    public static void loadThumbnail(Moment moment, ImageView imageView, FragmentActivity activity)
    {
       
            try
            {
                Picasso
                        .with(activity)
                        .load(moment.momentInfo.photoThumbnailLinks.get(0))
                        .tag("TAG")
                        .into(imageView,
                                new ThumbnailResizeCallback(activity, imageView));
            }
            catch (OutOfMemoryError e)
            {
            }
             
        
    }
}
