/*
 * Long-press handler on own-wall photo cells that enters edit mode: it swaps the two action texts,
 * vibrates for 200 ms and turns on the adapter's edit mode, which redraws the grid.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.quavario.hongniang.PhotoWallActivity;

class PhotoLongClickListener2 implements View.OnLongClickListener {

    final PhotoWallAdapter adapter;

    PhotoLongClickListener2(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        PhotoWallActivity.getLeftActionText(this.adapter.activity).setVisibility(View.GONE);
        PhotoWallActivity.getRightActionText(this.adapter.activity).setVisibility(View.VISIBLE);
        ((Vibrator) this.adapter.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        this.adapter.setEditMode(true);
        // Returning false leaves the long press unconsumed, so the view's click handling may still
        // run when the finger is lifted.
        return false;
    }
}
