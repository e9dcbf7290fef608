package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quavario.hongniang.ReleaseMomentActivity;

/**
 * Tap on a compose photo: the add placeholder opens the picker, a photo opens the gallery.
 */
public class ComposePhotoClickListener implements AdapterView.OnItemClickListener {
    final ReleaseMomentActivity activity;

    public ComposePhotoClickListener(ReleaseMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onPhotoClicked(parent.getItemAtPosition(position), position);
    }
}
