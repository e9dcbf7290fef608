package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quavario.hongniang.ReleaseMomentActivity;

/**
 * Long press on a compose photo asks to delete it; the add placeholder is not consumed.
 */
public class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReleaseMomentActivity activity;

    public PhotoItemLongClickListener(ReleaseMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return activity.confirmDeletePhoto(parent.getItemAtPosition(position), position);
    }
}
