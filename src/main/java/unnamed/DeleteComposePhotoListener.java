package unnamed;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;

/**
 * Confirms deleting a picked photo: removes it from the grid and puts the add placeholder back
 * when it had been dropped at nine photos.
 */
public class DeleteComposePhotoListener implements DialogInterface.OnClickListener {
    final ReleaseMomentActivity activity;
    final int index;

    public DeleteComposePhotoListener(ReleaseMomentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.photoList.remove(index);
        if (!activity.photoList.contains(R.drawable.nimei_picture_edit_add)) {
            activity.photoList.add(0, R.drawable.nimei_picture_edit_add);
        }
        ((BaseAdapter) ReleaseMomentActivity.getPhotoGrid(activity).getAdapter()).notifyDataSetChanged();
    }
}
