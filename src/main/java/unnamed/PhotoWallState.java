/*
 * State shared with PhotoGridAdapter: the drawable ids it shows and an editMode flag, tied to one
 * photo wall activity.
 */
package unnamed;

import com.quavario.hongniang.PhotoWallActivity;

import java.util.List;

public class PhotoWallState {

    public List<Integer> photoIds;

    public boolean editMode;

    final PhotoWallActivity activity;

    public PhotoWallState(PhotoWallActivity activity) {
        this.activity = activity;
    }
}
