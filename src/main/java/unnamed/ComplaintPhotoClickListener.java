/*
 * Handles clicks on the add-photo button by opening the gallery through the fragment's inherited
 * picker. The cropped result then reaches onImageCropped.
 */
package unnamed;

import android.view.View;

class ComplaintPhotoClickListener implements View.OnClickListener
{
    final ComplaintFragment fragment;

    ComplaintPhotoClickListener(ComplaintFragment complaintFragment)
    {
        fragment = complaintFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.launchGallery();
    }
}
