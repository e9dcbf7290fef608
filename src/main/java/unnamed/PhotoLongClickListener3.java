/*
 * Handles a long press on a complaint photo slot by showing a dialog with one delete button. The
 * delete handler gets this listener, for its fragment and slot number, and the pressed view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class PhotoLongClickListener3 implements View.OnLongClickListener
{
    final ComplaintFragment fragment;
    int photoSlot;

    PhotoLongClickListener3(ComplaintFragment complaintFragment, int i)
    {
        fragment = complaintFragment;
        photoSlot = i;
    }

    @Override
    public boolean onLongClick(final View v)
    {
        final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setPositiveButton("删除该图片", new PhotoDeleteClickListener(this, v))
                .create();
        dialog.show();
        // Returning true consumes the long press so that no click follows it.
        return true;
    }


}
