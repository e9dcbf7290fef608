/*
 * Runs when the user confirms a dialog about one photo, turning the thumbnail link captured at
 * construction into the matching full-size link for the fragment's uploadPhotoLink.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class PhotoSelectDialogListener implements DialogInterface.OnClickListener {

    /**
     * Cast to String at click time and compared by equals with each thumbnail link.
     */
    final Object value;
    final UserInformationSummaryFragment fragment;

    public PhotoSelectDialogListener(UserInformationSummaryFragment fragment, Object value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = (String) value;
        if (UserSession.getMember() != null) {
            String[] thumbnailLinks = UserSession.getMember().photoThumbnailLinks;
            int index = 0;
            // find the position of the chosen thumbnail; the full-size link shares it
            for (int length = thumbnailLinks.length; index < length && !thumbnailLinks[index].equals(url); ++index) {
            }
            fragment.uploadPhotoLink(UserSession.getMember().photoLinks[index]);
        }
    }
}
