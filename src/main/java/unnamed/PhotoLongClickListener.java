/*
 * Forwards grid long presses to onPhotoLongPress with the cell's view tag; the boolean returned
 * tells the grid whether the press was consumed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class PhotoLongClickListener implements AdapterView.OnItemLongClickListener {
    final MemberInfoFragment fragment;

    PhotoLongClickListener(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return fragment.onPhotoLongPress(view.getTag());
    }
}
