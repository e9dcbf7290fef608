/*
 * Dialog button handler that finds the given thumbnail link's position in the member's thumbnail
 * list and passes the full photo link at that position to the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.fragment.UserInfoFragment;

public class PhotoViewClickListener implements DialogInterface.OnClickListener {
    final UserInfoFragment fragment;
    final Object photoLink;

    public PhotoViewClickListener(UserInfoFragment fragment, Object o) {
        this.fragment = fragment;
        this.photoLink = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = 0;
        String thumbnailLink = (String) photoLink;
        // photoThumbnailLinks and photoLinks are treated as parallel arrays, matched by equals.
        for (String link : fragment.member.photoThumbnailLinks) {
            if (link.equals(thumbnailLink)) {
                break;
            }
            i++;
        }
        fragment.updatePhotoLink(fragment.member.photoLinks[i]);
    }
}
