/*
 * Broadcast receiver that reacts to the photo action broadcast on the photo wall. If the
 * activity's link lists or the member's album count are already empty, it sends the same action
 * again and finishes the activity. Otherwise, given a "key flag" index, it removes that index from
 * both the full and thumbnail link lists, puts a new adapter built from the updated page on the
 * grid and posts an empty message to the activity's refresh handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.quavario.hongniang.PhotoWallActivity;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class PhotoRemovedReceiver extends BroadcastReceiver {

    final PhotoWallActivity activity;

    public PhotoRemovedReceiver(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (UserInformationSummaryFragment.photoActionIntent.equals(intent.getAction())) {
            // A value of -1 means the extra was absent, and the removal branch then does nothing.
            final int flag = intent.getIntExtra("key flag", -1);
            if (PhotoWallActivity.getPhotoLinksPage(activity).photoLinks.size() == 0
                    || PhotoWallActivity.getPhotoLinksPage(activity).photoThumbnailLinks.size() == 0
                    || UserSession.getMember().photoAlbumCount == 0) {
                Intent intent2 = new Intent(UserInformationSummaryFragment.photoActionIntent);
                activity.sendBroadcast(intent2);
                activity.finish();

            } else {
                if (flag != -1 && PhotoWallActivity.getPhotoLinksPage(activity) != null
                        && (!(PhotoWallActivity.getPhotoLinksPage(activity).photoLinks == null)
                        || PhotoWallActivity.getPhotoLinksPage(activity).photoLinks.size() != 0
                        || !(PhotoWallActivity.getPhotoLinksPage(activity).photoThumbnailLinks == null)
                        || PhotoWallActivity.getPhotoLinksPage(activity).photoThumbnailLinks.size() != 0)) {
                    // remove(int) removes by position and is applied to both lists so full links
                    // and thumbnails stay aligned; an index outside the list throws
                    // IndexOutOfBoundsException.
                    PhotoWallActivity.getPhotoLinksPage(activity).photoLinks.remove(flag);
                    PhotoWallActivity.getPhotoLinksPage(activity).photoThumbnailLinks.remove(flag);
                    // The grid's old adapter is replaced by a new one over the same page.
                    activity.photoAdapter = new PhotoWallAdapter(this.activity,
                            PhotoWallActivity.getPhotoLinksPage(activity));
                    PhotoWallActivity.getPhotoGrid(activity).setAdapter(activity.photoAdapter);
                    final Message message = Message.obtain();
                    activity.refreshHandler.sendMessage(message);
                }
            }
        }
    }
}
