/*
 * Handles the delete button of the photo long-press dialog. It clears and hides the pressed slot
 * view, marks it empty, updates the fragment's photo URIs, and enables the add-photo button again.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

class PhotoDeleteClickListener implements DialogInterface.OnClickListener
{
    final PhotoLongClickListener3 parentListener;
    final View photoView;

    PhotoDeleteClickListener(PhotoLongClickListener3 photoLongClickListener, View v)
    {
        parentListener = photoLongClickListener;
        photoView = v;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        ((ImageView)photoView).setImageURI(null);
        photoView.setVisibility(View.GONE);
        photoView.setTag(false);
        // Deleting slot one moves the second URI into the first field. With both filled, the old
        // second URI becomes the first and the second becomes null.
        if(parentListener.photoSlot == 1) {
            // the second photo, if any, moves up into the first slot
            parentListener.fragment.firstPhotoUri = null;
            if(parentListener.fragment.secondPhotoUri != null){
            }
            parentListener.fragment.firstPhotoUri = parentListener.fragment.secondPhotoUri;
            parentListener.fragment.secondPhotoUri = null;
        } else {
            // For slot two, if no second URI is stored, the first URI is cleared instead;
            // otherwise the second URI is cleared.
            if( parentListener.fragment.secondPhotoUri == null) {
                parentListener.fragment.firstPhotoUri = null;
            } else {
                parentListener.fragment.secondPhotoUri = null;
            }
        }
        // An unclickable add button means both slots were full, and one is now free again.
        if(!parentListener.fragment.addPhotoButton.isClickable()) {
            parentListener.fragment.addPhotoButton.setVisibility(View.VISIBLE);
            parentListener.fragment.addPhotoButton.setClickable(true);
        }
    }
}
