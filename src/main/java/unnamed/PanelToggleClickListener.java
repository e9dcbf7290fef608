/*
 * Resets the compose toolbar to its picture state: the photo view gets the zero tag and the
 * picture background, and the photo frame is hidden. The frame is looked up lazily and cached on
 * the activity the first time a listener needs it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;

public class PanelToggleClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;
    public PanelToggleClickListener(ReleaseMomentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The cached frame may be null on first use, so it is found by id and stored before it is
        // hidden.
        if(ReleaseMomentActivity.getPhotoFrame(activity)==null) {
            ReleaseMomentActivity.setPhotoFrame(activity, (FrameLayout) activity.findViewById(R.id.photo_frame));
        }
        ReleaseMomentActivity.getPhotoView(activity).setTag(ReleaseMomentActivity.getZeroTag(activity));
        ReleaseMomentActivity.getPhotoView(activity).setBackgroundResource(R.drawable.picture);
        ReleaseMomentActivity.getPhotoFrame(activity).setVisibility(View.GONE);

    }
}
