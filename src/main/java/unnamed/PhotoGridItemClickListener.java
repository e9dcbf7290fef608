/*
 * Opens the fragment's image gallery over the links copied at bind time, passing the tapped grid
 * cell's position as the second argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final MomentListAdapter adapter;
    final List photoLinks;

    PhotoGridItemClickListener(MomentListAdapter adapter, List photoLinks) {
        this.adapter = adapter;
        this.photoLinks = photoLinks;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.fragment.openImageGallery(photoLinks, position);
    }
}
